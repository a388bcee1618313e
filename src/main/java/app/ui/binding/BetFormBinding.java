/*
 * Wraps the bet_form layout: a relative root holding a card with a switch and its label, an input
 * field, a custom keyboard, buy and clear buttons, a total text and two image views. inflate
 * creates the tree unattached and passes it to bind. bind looks each view up by id and casts it,
 * so it can also wrap a tree of this layout that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

import com.evneren.my4d.common.view.CustomBetThreeKeyboard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class BetFormBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView absCardView;

  /**
   * Bound to id absSwitch. The label field below holds the view with id absLabelTextView.
   */
  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final EditText betThreeInputEditText;

  @NonNull
  public final CustomBetThreeKeyboard betThreeKeyboard;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ImageView refreshImageView;

  /**
   * Bound to id totalAmountTextView.
   */
  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final ImageView checkOrderImageView;

  public BetFormBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView absCardView,
      @NonNull SwitchMaterial toggle, @NonNull MaterialTextView label, @NonNull EditText betThreeInputEditText,
      @NonNull CustomBetThreeKeyboard betThreeKeyboard, @NonNull MaterialButton buyButton,
      @NonNull ImageView refreshImageView, @NonNull MaterialTextView label2,
      @NonNull MaterialButton clearButton, @NonNull ImageView checkOrderImageView) {
    this.rootView = rootView;
    this.absCardView = absCardView;
    this.toggle = toggle;
    this.label = label;
    this.betThreeInputEditText = betThreeInputEditText;
    this.betThreeKeyboard = betThreeKeyboard;
    this.buyButton = buyButton;
    this.refreshImageView = refreshImageView;
    this.label2 = label2;
    this.clearButton = clearButton;
    this.checkOrderImageView = checkOrderImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BetFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent and without attaching returns the layout's own root, which bind
    // then wraps.
    return bind(inflater.inflate(R.layout.bet_form, null, false));
  }

  @NonNull
  public static BetFormBinding bind(@NonNull View rootView) {
    // The field names differ from the ids: toggle is absSwitch, label is absLabelTextView and
    // label2 is totalAmountTextView. Each lookup is cast to the type of its constructor parameter,
    // so a view of another type in the layout throws ClassCastException here.
    return new BetFormBinding((RelativeLayout) rootView,
        (MaterialCardView) rootView.findViewById(R.id.absCardView),
        (SwitchMaterial) rootView.findViewById(R.id.absSwitch),
        (MaterialTextView) rootView.findViewById(R.id.absLabelTextView),
        (EditText) rootView.findViewById(R.id.betThreeInputEditText),
        (CustomBetThreeKeyboard) rootView.findViewById(R.id.betThreeKeyboard),
        (MaterialButton) rootView.findViewById(R.id.buyButton),
        (ImageView) rootView.findViewById(R.id.refreshImageView),
        (MaterialTextView) rootView.findViewById(R.id.totalAmountTextView),
        (MaterialButton) rootView.findViewById(R.id.clearButton),
        (ImageView) rootView.findViewById(R.id.checkOrderImageView));
  }
}
