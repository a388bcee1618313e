package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FooterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A nested binding object rather than a view; reach the footer's own views through it.
   */
  @NonNull
  public final SwipeRecyclerBinding footerSection;

  public FooterLayoutBinding(@NonNull LinearLayout root,
      @NonNull SwipeRecyclerBinding footerSection) {
    this.root = root;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
