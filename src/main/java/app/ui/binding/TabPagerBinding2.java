package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.evneren.my4d.R;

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
  public final MaterialTextView skipTextView;

  @NonNull
  public final ViewPager2 pager;

  public TabPagerBinding2(@NonNull LinearLayout root, @NonNull TabLayout tabs,
      @NonNull MaterialTextView skipTextView, @NonNull ViewPager2 pager) {
    this.root = root;
    this.tabs = tabs;
    this.skipTextView = skipTextView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.how_to_pager, null, false);
    return new TabPagerBinding2((LinearLayout) rootView, (TabLayout) rootView.findViewById(R.id.tabs),
        (MaterialTextView) rootView.findViewById(R.id.skipTextView),
        (ViewPager2) rootView.findViewById(R.id.pager));
  }
}
