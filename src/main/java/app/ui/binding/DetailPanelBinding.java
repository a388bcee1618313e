package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that wraps a single nested tab-pager binding in a LinearLayout root.
 */
public final class DetailPanelBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabPagerBinding contentBinding;

  public DetailPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TabPagerBinding contentBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
