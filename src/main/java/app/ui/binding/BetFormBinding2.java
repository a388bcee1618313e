package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds direct references to the views of one form, so callers skip repeated lookups. Every field
 * is final and set once in the constructor.
 */
public final class BetFormBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CustomSpinnerEditText amountInput;

  @NonNull
  public final CustomSpinnerEditText numberInput;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final LoginCardsBinding inputSection;

  /**
   * Arguments are positional and several share a type. Swapping amountInput and numberInput still
   * compiles but wires the wrong view.
   */
  public BetFormBinding2(@NonNull LinearLayout root, @NonNull MaterialTextView titleText,
      @NonNull MaterialButton submitButton, @NonNull CustomSpinnerEditText amountInput,
      @NonNull CustomSpinnerEditText numberInput, @NonNull MaterialTextView statusText,
      @NonNull LoginCardsBinding inputSection) {
    this.root = root;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.amountInput = amountInput;
    this.numberInput = numberInput;
    this.statusText = statusText;
    this.inputSection = inputSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
