/*
 * Binds a form layout of six spinner text inputs, a submit button, a status text and a nested
 * section that gets its own LoginCardsBinding. Callers either inflate, which creates the hierarchy
 * detached and passes it on, or bind an existing root. bind resolves all nine child ids in order,
 * throws on the first missing one, and builds the binding from the array.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;

import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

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

  @NonNull
  public static NumberEntryFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberEntryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root for the RelativeLayout cast in bind; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.number_entry_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Builds the binding from layout number_entry_form; a missing view throws, naming its id. */
  @NonNull
  public static NumberEntryFormBinding bind(@NonNull View rootView) {
    // Array order drives the constructor: views[i] is argument i+2. So views[3] is the
    // MaterialButton submitButton, between the third and fourth inputs. views[7] is not cast but
    // handed to LoginCardsBinding.bind.
    int[] ids = {R.id.firstInput, R.id.secondInput, R.id.thirdInput, R.id.submitButton, R.id.fourthInput,
        R.id.fifthInput, R.id.sixthInput, R.id.footerSection, R.id.statusText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The nested bind runs inside this argument list, only after all nine lookups succeed, so a
    // failure inside it propagates as this method's exception.
    return new NumberEntryFormBinding((RelativeLayout) rootView, (CustomSpinnerEditText) views[0],
        (CustomSpinnerEditText) views[1], (CustomSpinnerEditText) views[2], (MaterialButton) views[3],
        (CustomSpinnerEditText) views[4], (CustomSpinnerEditText) views[5], (CustomSpinnerEditText) views[6],
        LoginCardsBinding.bind(views[7]), (MaterialTextView) views[8]);
  }
}
