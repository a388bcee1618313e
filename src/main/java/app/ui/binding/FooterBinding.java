/*
 * Inflates the footer layout, whose root is itself the ProgressBar, so the binding holds that one
 * view and looks nothing up by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

/**
 * The paged lists' loading row (FooterViewHolder): a lone ProgressBar as the root.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  public final ProgressBar root;

  public FooterBinding(@NonNull ProgressBar root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // bind only casts, so inflate and bind give the same result for the same root.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // A root of any type other than ProgressBar throws ClassCastException here.
    return new FooterBinding((ProgressBar) rootView);
  }
}
