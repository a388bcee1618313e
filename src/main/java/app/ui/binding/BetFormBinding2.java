/*
 * Holds direct, typed references to the views of one inflated layout, so callers use fields
 * instead of repeated lookups. inflate creates the hierarchy and hands it to bind. bind finds each
 * required child by id, throws if one is absent, and casts the results into the constructor. The
 * last child is not cast but given its own binding through LoginCardsBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;
import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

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
  @NonNull
  public static BetFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, not parent,
    // which bind then casts to LinearLayout; parent is still passed so the root gets layout params
    // from it. When attachToParent is true, addView is called on parent, so it must then be
    // non-null.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Builds the binding from layout login_form (the login tab); a missing view throws, naming its id. */
  @NonNull
  public static BetFormBinding2 bind(@NonNull View rootView) {
    // ids and views share indexes with the constructor's arguments after the root: views[0]
    // becomes titleText, views[1] submitButton, and views[5] is bound as a nested
    // LoginCardsBinding instead of being cast. Reordering ids without the casts below shifts later
    // views into the wrong field or into a ClassCastException.
    int[] ids = {R.id.forgetPasswordTextView, R.id.loginButton, R.id.mobileEditText, R.id.passwordEditText,
        R.id.registerTextView, R.id.socialLoginLayout};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new BetFormBinding2((LinearLayout) rootView, (MaterialTextView) views[0], (MaterialButton) views[1],
        (CustomSpinnerEditText) views[2], (CustomSpinnerEditText) views[3], (MaterialTextView) views[4],
        LoginCardsBinding.bind(views[5]));
  }
}
