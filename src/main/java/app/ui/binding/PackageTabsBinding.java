/*
 * Inflates the package_tabs layout and keeps its root and five children as final fields, so the
 * dialog code reaches the rank list, tab strip, pager and confirm button without further lookups.
 * The views are resolved only inside inflate, from the tree it has just created. There is no way
 * to build this binding from a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.my4d.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the choose-package dialog (app.callback2.ProgressSubject): the ranks, the chosen
 * rank's packages as tabs and pages, and the confirm button.
 */
public final class PackageTabsBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MaterialButton confirmButton;

  public PackageTabsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rankList,
      @NonNull LinearLayout contentLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.rankList = rankList;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When parent is non-null, the inflater takes layout params from it while still returning the
    // layout root itself, and the later cast to LinearLayout needs that root.
    View rootView = inflater.inflate(R.layout.package_tabs, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each child is found by id under the new root and cast to its field's type. A view of another
    // type under that id throws ClassCastException here.
    return new PackageTabsBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.rankList),
        (LinearLayout) rootView.findViewById(R.id.contentLayout),
        (TabLayout) rootView.findViewById(R.id.tabLayout),
        (ViewPager2) rootView.findViewById(R.id.viewPager),
        (MaterialButton) rootView.findViewById(R.id.confirmButton));
  }
}
