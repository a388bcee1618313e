package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.common.view.CustomBetThreeKeyboard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a bet-entry form on a RelativeLayout root. It holds a card, a toggle, a text input,
 * a three-style custom keyboard, and two button-and-icon pairs.
 */
public final class BetFormBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final EditText input;

  /**
   * The CustomBetThreeKeyboard embedded in the form, as opposed to a keyboard used as a layout
   * root.
   */
  @NonNull
  public final CustomBetThreeKeyboard keyboard;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final ImageView icon2;

  /**
   * Positional arguments with repeated types (two buttons, two icons, two labels). Their order
   * must match the callers, or same-typed views are crossed without a compile error.
   */
  public BetFormBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView card,
      @NonNull SwitchMaterial toggle, @NonNull MaterialTextView label, @NonNull EditText input,
      @NonNull CustomBetThreeKeyboard keyboard, @NonNull MaterialButton button1,
      @NonNull ImageView icon1, @NonNull MaterialTextView label2,
      @NonNull MaterialButton button2, @NonNull ImageView icon2) {
    this.rootView = rootView;
    this.card = card;
    this.toggle = toggle;
    this.label = label;
    this.input = input;
    this.keyboard = keyboard;
    this.button1 = button1;
    this.icon1 = icon1;
    this.label2 = label2;
    this.button2 = button2;
    this.icon2 = icon2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
