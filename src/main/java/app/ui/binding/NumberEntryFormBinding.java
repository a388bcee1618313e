package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds six CustomSpinnerEditText inputs, with submitButton passed after the third. footerSection
 * is a nested LoginCardsBinding rather than a single view.
 */
public final class NumberEntryFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CustomSpinnerEditText firstInput;

  @NonNull
  public final CustomSpinnerEditText secondInput;

  @NonNull
  public final CustomSpinnerEditText thirdInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CustomSpinnerEditText fourthInput;

  @NonNull
  public final CustomSpinnerEditText fifthInput;

  @NonNull
  public final CustomSpinnerEditText sixthInput;

  @NonNull
  public final LoginCardsBinding footerSection;

  @NonNull
  public final MaterialTextView statusText;

  /**
   * The inputs share one type, so a call with two of them swapped still compiles. The root here is
   * a RelativeLayout, unlike the LinearLayout in BetFormBinding2.
   */
  public NumberEntryFormBinding(@NonNull RelativeLayout root,
      @NonNull CustomSpinnerEditText firstInput, @NonNull CustomSpinnerEditText secondInput,
      @NonNull CustomSpinnerEditText thirdInput, @NonNull MaterialButton submitButton,
      @NonNull CustomSpinnerEditText fourthInput, @NonNull CustomSpinnerEditText fifthInput,
      @NonNull CustomSpinnerEditText sixthInput, @NonNull LoginCardsBinding footerSection,
      @NonNull MaterialTextView statusText) {
    this.root = root;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.submitButton = submitButton;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.footerSection = footerSection;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
