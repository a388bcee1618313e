/*
 * Wraps an already-built LinearLayout as a ViewBinding whose getRoot returns it; the caller
 * constructs it directly with the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MinimalRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public MinimalRootBinding(@NonNull LinearLayout root, @NonNull TabPagerBinding tabContainer) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
