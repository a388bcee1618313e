/*
 * Binds activity_change_password: a LinearLayout root with three CustomSpinnerEditText fields,
 * which by their ids hold the current, new and confirmed password, and an update button. inflate
 * creates the view without a parent and hands it to bind. bind looks each child up with
 * findViewById and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.my4d.R;

import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class TripleSpinnerBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final CustomSpinnerEditText currentPasswordEditText;

    @NonNull public final CustomSpinnerEditText newPasswordEditText;

    @NonNull public final CustomSpinnerEditText confirmPasswordEditText;

    @NonNull public final MaterialButton updateButton;

    /**
     * The three inputs share a type, so the argument order current, new, confirm is the only thing
     * keeping them apart.
     */
    public TripleSpinnerBinding(
            @NonNull LinearLayout root,
            @NonNull CustomSpinnerEditText currentPasswordEditText,
            @NonNull CustomSpinnerEditText newPasswordEditText,
            @NonNull CustomSpinnerEditText confirmPasswordEditText,
            @NonNull MaterialButton updateButton) {
        this.root = root;
        this.currentPasswordEditText = currentPasswordEditText;
        this.newPasswordEditText = newPasswordEditText;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.updateButton = updateButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static TripleSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes are not applied until it is added to
        // one.
        return bind(inflater.inflate(R.layout.activity_change_password, null, false));
    }

    @NonNull
    public static TripleSpinnerBinding bind(@NonNull View rootView) {
        // Ids match field names. A child of another type throws ClassCastException at its cast.
        return new TripleSpinnerBinding((LinearLayout) rootView,
                (CustomSpinnerEditText) rootView.findViewById(R.id.currentPasswordEditText),
                (CustomSpinnerEditText) rootView.findViewById(R.id.newPasswordEditText),
                (CustomSpinnerEditText) rootView.findViewById(R.id.confirmPasswordEditText),
                (MaterialButton) rootView.findViewById(R.id.updateButton));
    }
}
