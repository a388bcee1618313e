/*
 * Inflates the constraint layout and keeps only its ConstraintLayout root, because nothing below
 * it is bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

/**
 * Binding of ConstraintFragment's loading sheet (layout constraint): a ConstraintLayout root with
 * a spinner and no bound children.
 */
public final class ConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ConstraintBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching when asked needs a non-null parent.
    View root = inflater.inflate(R.layout.constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ConstraintBinding((ConstraintLayout) root);
  }
}
