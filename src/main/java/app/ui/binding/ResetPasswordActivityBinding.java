/*
 * Binds activity_reset_password. The one-argument inflate gives a tree attached to no parent, and
 * the three-argument one can attach it to a parent. Both send the root through bind, which finds
 * the mobile-code field and the submit button.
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
 * Binding of the reset-password screen (layout activity_reset_password): a LinearLayout root,
 * the country code and mobile field, and the submit button.
 */
public final class ResetPasswordActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomSpinnerEditText vForgotPasswordMobileCode;

  @NonNull
  public final MaterialButton submitButton;

  public ResetPasswordActivityBinding(@NonNull LinearLayout root,
      @NonNull CustomSpinnerEditText vForgotPasswordMobileCode, @NonNull MaterialButton submitButton) {
    this.root = root;
    this.vForgotPasswordMobileCode = vForgotPasswordMobileCode;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no LayoutParams come from a parent and addView
    // is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordActivityBinding bind(@NonNull View rootView) {
    // vForgotPasswordMobileCode is looked up first, then submitButton. id tracks the current
    // lookup, so a failure names the view that was missing.
    int id = R.id.vForgotPasswordMobileCode;
    CustomSpinnerEditText vForgotPasswordMobileCode = ViewBindings.findChildViewById(rootView, id);
    if (vForgotPasswordMobileCode != null) {
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton != null) {
        return new ResetPasswordActivityBinding((LinearLayout) rootView, vForgotPasswordMobileCode,
            submitButton);
      }
    }
    // Example: if the field is found but submitButton is null, id is left at R.id.submitButton, so
    // the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
