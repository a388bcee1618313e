/*
 * Wraps social_register. inflate creates the tree and hands its root to bind, which looks up the
 * country-code field and the confirm button in a loop and builds the binding from them.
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
 * The social sign-up sheet (layout social_register): the country picker field and the confirm
 * button. The dispatchers call the country field countryInput.
 */
public final class SocialRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomSpinnerEditText countryCodeEditText;

  /**
   * Not a separate view: the constructor stores the same countryCodeEditText object here, so both
   * fields point at one widget.
   */
  @NonNull
  public final CustomSpinnerEditText countryInput;

  @NonNull
  public final MaterialButton confirmButton;

  public SocialRegisterBinding(@NonNull LinearLayout root, @NonNull CustomSpinnerEditText countryCodeEditText,
      @NonNull MaterialButton confirmButton) {
    this.root = root;
    this.countryCodeEditText = countryCodeEditText;
    // Assigning the same reference means any change made through countryInput is seen through
    // countryCodeEditText.
    this.countryInput = countryCodeEditText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SocialRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Builds the binding from layout social_register; a missing view throws, naming its id. */
  @NonNull
  public static SocialRegisterBinding bind(@NonNull View rootView) {
    // The order of ids fixes the indexes read below: views[0] must be the CustomSpinnerEditText
    // and views[1] the MaterialButton. Adding a view means extending both this array and the
    // constructor call.
    int[] ids = {R.id.countryCodeEditText, R.id.confirmButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop throws at the first null, so if both views are absent only countryCodeEditText is
      // named.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The casts rely on the ids order above. The root cast requires the layout's LinearLayout
    // root.
    return new SocialRegisterBinding((LinearLayout) rootView, (CustomSpinnerEditText) views[0],
        (MaterialButton) views[1]);
  }
}
