/*
 * Inflates the activity_history layout and wraps its LinearLayout root together with a
 * TabPagerBinding built from the header_section child, so callers reach the tab row and pager
 * through headerSection. Both inflate overloads end in bind, and bind can also wrap a root that
 * was inflated elsewhere.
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

import com.evneren.my4d.R;

/**
 * Binding that wraps a single nested tab-pager binding in a LinearLayout root.
 */
public final class ActivityHistoryBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabPagerBinding headerSection;

  public ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TabPagerBinding headerSection) {
    this.rootView = rootView;
    this.headerSection = headerSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false build the root without parent layout params and leave it detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand lets the inflater take layout params
    // from parent while still returning the inflated root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The tab row and pager sit in the header_section child of the LinearLayout root. */
  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    View headerSection = ViewBindings.findChildViewById(rootView, R.id.header_section);
    if (headerSection == null) {
      // The resource name of the missing id goes into the message, so a layout without
      // header_section fails here, before TabPagerBinding.bind is reached.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.header_section));
    }
    return new ActivityHistoryBinding((LinearLayout) rootView, TabPagerBinding.bind(headerSection));
  }
}
