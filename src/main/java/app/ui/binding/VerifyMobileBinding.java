/*
 * Binds the verify-mobile layout. inflate builds the tree detached, optionally adds it to the
 * parent, then bind finds the two inputs and the confirm button. The constructor also stores the
 * mobile and OTP fields as firstInput and secondInput, each the same view object as its original
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;
import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * The verify-mobile screen (layout verify_mobile): the mobile field with its country prefix and
 * request button, the OTP field and the confirm button. The dispatchers call the two fields
 * firstInput and secondInput.
 */
public final class VerifyMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomSpinnerEditText mobileEditText;

  @NonNull
  public final CustomSpinnerEditText otpEditText;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final CustomSpinnerEditText firstInput;

  @NonNull
  public final CustomSpinnerEditText secondInput;

  public VerifyMobileBinding(@NonNull LinearLayout root, @NonNull CustomSpinnerEditText mobileEditText,
      @NonNull CustomSpinnerEditText otpEditText, @NonNull MaterialButton confirmButton) {
    this.root = root;
    this.mobileEditText = mobileEditText;
    this.otpEditText = otpEditText;
    this.confirmButton = confirmButton;
    // The aliases are copied from the parameters, not looked up again, and the fields are final,
    // so they always match mobileEditText and otpEditText.
    this.firstInput = mobileEditText;
    this.secondInput = otpEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static VerifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.verify_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Builds the binding from layout verify_mobile; a missing view throws, naming its id. */
  @NonNull
  public static VerifyMobileBinding bind(@NonNull View rootView) {
    // The order of ids fixes the order of the views array, which the constructor call reads by
    // index: 0 the mobile field, 1 the OTP field, 2 the button. Reordering one without the other
    // casts the wrong view.
    int[] ids = {R.id.mobileEditText, R.id.otpEditText, R.id.confirmButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first id with no view, so later ids are not looked up, and the
      // message names that id.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new VerifyMobileBinding((LinearLayout) rootView, (CustomSpinnerEditText) views[0],
        (CustomSpinnerEditText) views[1], (MaterialButton) views[2]);
  }
}
