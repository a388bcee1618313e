/*
 * Wraps an already-built LinearLayout together with a nested TabPagerBinding for its header
 * section; the caller builds both and the constructor only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ResultHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabPagerBinding headerSection;

  public ResultHeaderBinding(@NonNull LinearLayout root,
      @NonNull TabPagerBinding headerSection) {
    this.root = root;
    this.headerSection = headerSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
