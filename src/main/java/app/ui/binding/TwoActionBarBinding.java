/*
 * Binds a bar of three labels and two buttons. inflate builds the hierarchy and calls bind. bind
 * looks up the five children in a fixed order, throws a NullPointerException naming the first id
 * not found, and otherwise casts them into the constructor.
 */
package app.ui.binding;

import android.view.View;
import com.evneren.my4d.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.common.view.CustomTextView;
import com.google.android.material.button.MaterialButton;

public final class TwoActionBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomTextView firstLabel;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final CustomTextView secondLabel;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final CustomTextView thirdLabel;

  public TwoActionBarBinding(@NonNull LinearLayout root, @NonNull CustomTextView firstLabel,
      @NonNull MaterialButton firstButton, @NonNull CustomTextView secondLabel,
      @NonNull MaterialButton secondButton, @NonNull CustomTextView thirdLabel) {
    this.root = root;
    this.firstLabel = firstLabel;
    this.firstButton = firstButton;
    this.secondLabel = secondLabel;
    this.secondButton = secondButton;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static TwoActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout root for bind's LinearLayout cast; if attachToParent
    // is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.two_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoActionBarBinding bind(@NonNull View rootView) {
    // Index order matches the alternating argument order. Labels at 0, 2 and 4 are cast to
    // CustomTextView and buttons at 1 and 3 to MaterialButton, so inserting an id shifts the later
    // casts and fails with a ClassCastException.
    int[] ids = {R.id.first_label, R.id.first_button, R.id.second_label, R.id.second_button, R.id.third_label};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new TwoActionBarBinding((LinearLayout) rootView, (CustomTextView) views[0],
        (MaterialButton) views[1], (CustomTextView) views[2], (MaterialButton) views[3],
        (CustomTextView) views[4]);
  }
}
