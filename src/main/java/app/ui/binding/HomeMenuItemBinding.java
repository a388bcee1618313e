/*
 * Inflates home_menu_item and holds its LinearLayout root with the icon and title, both found by
 * their camel-case ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of one entry of the home tab's menu list (AnnouncementListener): its icon and title.
 */
public final class HomeMenuItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final MaterialTextView menuTitle;

  public HomeMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon,
      @NonNull MaterialTextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching still gives parent-based layout params; attaching when asked
    // needs a non-null parent.
    View rootView = inflater.inflate(R.layout.home_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each child is cast to its field type, so a view of another type under menuIcon or menuTitle
    // throws ClassCastException before the constructor runs.
    return new HomeMenuItemBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.menuIcon),
        (MaterialTextView) rootView.findViewById(R.id.menuTitle));
  }
}
