/*
 * Wraps a layout whose linear root holds a tab pager section and exposes that section's own
 * binding through tabPager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.my4d.R;
import androidx.viewbinding.ViewBinding;

public final class DetailPanelBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabPagerBinding tabPager;

  public DetailPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TabPagerBinding tabPager) {
    this.rootView = rootView;
    this.tabPager = tabPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates R.layout.activity_my_referral without a parent. The child with id tabPager is
    // handed to TabPagerBinding.bind, which does that section's lookups.
    View rootView = inflater.inflate(R.layout.activity_my_referral, null, false);
    return new DetailPanelBinding((LinearLayout) rootView, TabPagerBinding.bind(rootView.findViewById(R.id.tabPager)));
  }
}
