/*
 * Binds the splash layout. Both inflate overloads funnel into bind, which finds the version label
 * under the ConstraintLayout root and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;

/**
 * Binding of the splash screen (layout splash): a ConstraintLayout root and the version label.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView versionTextView;

  public SplashBinding(@NonNull ConstraintLayout root, @NonNull TextView versionTextView) {
    this.root = root;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attaching, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView, so the label must be a descendant of the root.
    // With only one required view, its id is used directly rather than tracked in a variable.
    TextView versionTextView = ViewBindings.findChildViewById(rootView, R.id.versionTextView);
    if (versionTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.versionTextView));
    }
    // The root cast requires rootView to be the layout's ConstraintLayout root.
    return new SplashBinding((ConstraintLayout) rootView, versionTextView);
  }
}
