/*
 * Binds the tabs layout's root LinearLayout to its TabLayout, title text and ViewPager2. inflate
 * builds the view tree without attaching it, adds it to the parent when asked, and hands it to
 * bind. bind looks up each child by id and builds the binding only when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.my4d.R;

/**
 * Groups a TabLayout, a title and a ViewPager2 under one root. Tabs and pager are separate
 * references, and nothing here links them. Layout tabs: the package detail sheet.
 */
public final class TabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  public TabsBinding(@NonNull LinearLayout root, @NonNull TabLayout tabs,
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

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the returned view the layout's
    // own root, which bind casts to LinearLayout. The parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the exception names the first missing view. For
    // example, with tabs and title_text found but no pager, it names pager.
    int id = R.id.tabs;
    TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
    if (tabs != null) {
      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
          // The root itself is cast, not looked up.
          return new TabsBinding((LinearLayout) rootView, tabs, titleText, pager);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
