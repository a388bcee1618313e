/*
 * Binds a pager screen of tabs, a skip text, a ViewPager2 and an announcement text from one
 * layout. inflate creates it without a parent and reads each child with findViewById.
 */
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

public final class TabPagerScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView skipTextView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialTextView announcementText;

  public TabPagerScreenBinding(@NonNull LinearLayout root, @NonNull TabLayout tabs,
      @NonNull MaterialTextView skipTextView, @NonNull ViewPager2 pager, @NonNull MaterialTextView announcementText) {
    this.root = root;
    this.tabs = tabs;
    this.skipTextView = skipTextView;
    this.pager = pager;
    this.announcementText = announcementText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same layout resource as SecondaryTabPagerBinding and ThirdTabPagerBinding and also
    // reads announcementText from it. Each result is cast to its field type, and the root is
    // returned detached for the caller to attach.
    View rootView = inflater.inflate(R.layout.how_to_pager, null, false);
    return new TabPagerScreenBinding((LinearLayout) rootView, (TabLayout) rootView.findViewById(R.id.tabs),
        (MaterialTextView) rootView.findViewById(R.id.skipTextView),
        (ViewPager2) rootView.findViewById(R.id.pager),
        (MaterialTextView) rootView.findViewById(R.id.announcementText));
  }
}
