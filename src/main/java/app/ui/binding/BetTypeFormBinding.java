/*
 * Wraps the bet_type_form layout. bind looks up its views by id, and the constructor stores eight
 * of the twelve child views twice: once under a generic name such as card or keyboard2, and once
 * under a screen name such as absCardView or betTwoKeyboard. Both names refer to the same view
 * object, so a listener or text set through either changes the one view. inflate creates the tree
 * unattached and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;
import com.evneren.my4d.common.view.CustomBetTwoKeyboard;
import com.evneren.my4d.common.view.CustomProviderKeyboard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class BetTypeFormBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final CustomBetTwoKeyboard keyboard2;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final ImageView icon1;

  /**
   * Bound to id totalAmountTextView and stored under this name only.
   */
  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final CustomProviderKeyboard keyboard3;

  @NonNull
  public final ImageView icon2;

  /**
   * Bound to id betTwoFooterLayout and stored under this name only.
   */
  @NonNull
  public final LinearLayout layout2;

  // The bet-two screen's names for the views above (BetTwoActivity and its dispatchers)
  @NonNull
  public final MaterialCardView absCardView;

  /** The rows' container: row i is its child i. */
  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final CustomBetTwoKeyboard betTwoKeyboard;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ImageView refreshImageView;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final CustomProviderKeyboard providerKeyboard;

  @NonNull
  public final ImageView checkOrderImageView;

  public BetTypeFormBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView card,
      @NonNull SwitchMaterial toggle, @NonNull MaterialTextView label,
      @NonNull LinearLayout layout1, @NonNull CustomBetTwoKeyboard keyboard2,
      @NonNull MaterialButton button1, @NonNull ImageView icon1,
      @NonNull MaterialTextView label2, @NonNull MaterialButton button2,
      @NonNull CustomProviderKeyboard keyboard3, @NonNull ImageView icon2,
      @NonNull LinearLayout layout2) {
    this.rootView = rootView;
    this.card = card;
    this.toggle = toggle;
    this.label = label;
    this.layout1 = layout1;
    this.keyboard2 = keyboard2;
    this.button1 = button1;
    this.icon1 = icon1;
    this.label2 = label2;
    this.button2 = button2;
    this.keyboard3 = keyboard3;
    this.icon2 = icon2;
    this.layout2 = layout2;
    // The second names are filled from the same constructor arguments and are final. Each pair
    // therefore always holds one view and cannot drift apart.
    this.absCardView = card;
    this.numberLayout = layout1;
    this.betTwoKeyboard = keyboard2;
    this.buyButton = button1;
    this.refreshImageView = icon1;
    this.clearButton = button2;
    this.providerKeyboard = keyboard3;
    this.checkOrderImageView = icon2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  @NonNull
  public static BetTypeFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflation returns the layout's own root, which bind wraps.
    return bind(inflater.inflate(R.layout.bet_type_form, null, false));
  }

  /** The bet-two form (layout bet_type_form). */
  @NonNull
  public static BetTypeFormBinding bind(@NonNull View rootView) {
    // The lookups must follow the constructor's parameters: absSwitch becomes toggle,
    // absLabelTextView becomes label, numberLayout becomes layout1 and betTwoFooterLayout becomes
    // layout2. Each cast throws ClassCastException if the layout's view at that id is of another
    // type.
    return new BetTypeFormBinding((RelativeLayout) rootView,
        (MaterialCardView) rootView.findViewById(R.id.absCardView),
        (SwitchMaterial) rootView.findViewById(R.id.absSwitch),
        (MaterialTextView) rootView.findViewById(R.id.absLabelTextView),
        (LinearLayout) rootView.findViewById(R.id.numberLayout),
        (CustomBetTwoKeyboard) rootView.findViewById(R.id.betTwoKeyboard),
        (MaterialButton) rootView.findViewById(R.id.buyButton),
        (ImageView) rootView.findViewById(R.id.refreshImageView),
        (MaterialTextView) rootView.findViewById(R.id.totalAmountTextView),
        (MaterialButton) rootView.findViewById(R.id.clearButton),
        (CustomProviderKeyboard) rootView.findViewById(R.id.providerKeyboard),
        (ImageView) rootView.findViewById(R.id.checkOrderImageView),
        (LinearLayout) rootView.findViewById(R.id.betTwoFooterLayout));
  }
}
