package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Same shape as TabPagerScreenBinding. Fields are public and final, so callers read them directly
 * but can never point them at other views.
 */
public final class SecondaryTabPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  public SecondaryTabPagerBinding(@NonNull LinearLayout root, @NonNull TabLayout tabs,
      @NonNull MaterialTextView titleText, @NonNull ViewPager2 pager) {
    this.root = root;
    this.tabs = tabs;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
