/*
 * Wraps an already-built RelativeLayout as a ViewBinding whose getRoot returns it; there is no
 * inflate or bind, so the caller supplies the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class EmptyRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public EmptyRecyclerBinding(@NonNull RelativeLayout root, @NonNull RecyclerView emptyText) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
