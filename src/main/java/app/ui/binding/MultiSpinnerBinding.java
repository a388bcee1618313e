package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the five CustomSpinnerEditText inputs and the submit button of one form, rooted at a
 * LinearLayout.
 */
public final class MultiSpinnerBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final CustomSpinnerEditText firstInput;

    @NonNull public final CustomSpinnerEditText secondInput;

    @NonNull public final CustomSpinnerEditText thirdInput;

    @NonNull public final CustomSpinnerEditText fourthInput;

    @NonNull public final CustomSpinnerEditText fifthInput;

    @NonNull public final MaterialButton submitButton;

    /**
     * All five inputs share one type. A reordered argument still compiles and silently binds the
     * wrong view to a field.
     */
    public MultiSpinnerBinding(
            @NonNull LinearLayout root,
            @NonNull CustomSpinnerEditText firstInput,
            @NonNull CustomSpinnerEditText secondInput,
            @NonNull CustomSpinnerEditText thirdInput,
            @NonNull CustomSpinnerEditText fourthInput,
            @NonNull CustomSpinnerEditText fifthInput,
            @NonNull MaterialButton submitButton) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
