/*
 * Holds a LinearLayout root with two CustomSpinnerEditText inputs and two MaterialButtons, all
 * supplied through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class SpinnerFormBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final CustomSpinnerEditText firstInput;

    @NonNull public final MaterialButton firstButton;

    @NonNull public final MaterialButton secondButton;

    @NonNull public final CustomSpinnerEditText secondInput;

    /**
     * Argument order alternates types: firstInput, then both buttons, then secondInput. The types
     * catch no swap between the two inputs or between the two buttons.
     */
    public SpinnerFormBinding(
            @NonNull LinearLayout root,
            @NonNull CustomSpinnerEditText firstInput,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton,
            @NonNull CustomSpinnerEditText secondInput) {
        this.root = root;
        this.firstInput = firstInput;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.secondInput = secondInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
