package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the three CustomSpinnerEditText inputs and the submit button of one form layout under a
 * LinearLayout root. References are fixed at construction.
 */
public final class TripleSpinnerBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final CustomSpinnerEditText firstInput;

    @NonNull public final CustomSpinnerEditText secondInput;

    @NonNull public final CustomSpinnerEditText thirdInput;

    @NonNull public final MaterialButton submitButton;

    public TripleSpinnerBinding(
            @NonNull LinearLayout root,
            @NonNull CustomSpinnerEditText firstInput,
            @NonNull CustomSpinnerEditText secondInput,
            @NonNull CustomSpinnerEditText thirdInput,
            @NonNull MaterialButton submitButton) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.submitButton = submitButton;
    }

    /**
     * Returns the LinearLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
