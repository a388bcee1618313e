/*
 * Binds the activity_edit_profile layout: a LinearLayout root with five CustomSpinnerEditText
 * fields and an update MaterialButton. inflate builds the view with no parent and passes it to
 * bind. bind fetches each child by id with findViewById and casts it to its field's type.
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

public final class MultiSpinnerBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final CustomSpinnerEditText nameEditText;

    @NonNull public final CustomSpinnerEditText mobileEditText;

    @NonNull public final CustomSpinnerEditText emailEditText;

    @NonNull public final CustomSpinnerEditText dobEditText;

    @NonNull public final CustomSpinnerEditText genderEditText;

    @NonNull public final MaterialButton updateButton;

    /**
     * All five inputs share one type, so the order name, mobile, email, dob, gender, then the
     * button, must match what bind passes.
     */
    public MultiSpinnerBinding(
            @NonNull LinearLayout root,
            @NonNull CustomSpinnerEditText nameEditText,
            @NonNull CustomSpinnerEditText mobileEditText,
            @NonNull CustomSpinnerEditText emailEditText,
            @NonNull CustomSpinnerEditText dobEditText,
            @NonNull CustomSpinnerEditText genderEditText,
            @NonNull MaterialButton updateButton) {
        this.root = root;
        this.nameEditText = nameEditText;
        this.mobileEditText = mobileEditText;
        this.emailEditText = emailEditText;
        this.dobEditText = dobEditText;
        this.genderEditText = genderEditText;
        this.updateButton = updateButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static MultiSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until the view is placed
        // in one.
        return bind(inflater.inflate(R.layout.activity_edit_profile, null, false));
    }

    @NonNull
    public static MultiSpinnerBinding bind(@NonNull View rootView) {
        // Each id matches its field name. A child of a different type throws ClassCastException at
        // its cast.
        return new MultiSpinnerBinding((LinearLayout) rootView,
                (CustomSpinnerEditText) rootView.findViewById(R.id.nameEditText),
                (CustomSpinnerEditText) rootView.findViewById(R.id.mobileEditText),
                (CustomSpinnerEditText) rootView.findViewById(R.id.emailEditText),
                (CustomSpinnerEditText) rootView.findViewById(R.id.dobEditText),
                (CustomSpinnerEditText) rootView.findViewById(R.id.genderEditText),
                (MaterialButton) rootView.findViewById(R.id.updateButton));
    }
}
