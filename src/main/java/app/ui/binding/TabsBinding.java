package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Groups a TabLayout, a title and a ViewPager2 under one root. Tabs and pager are separate
 * references, and nothing here links them.
 */
public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  public TabPagerBinding2(@NonNull LinearLayout root, @NonNull TabLayout tabs,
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
