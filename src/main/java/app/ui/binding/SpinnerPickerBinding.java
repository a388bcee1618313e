/*
 * Inflates activity_spinner_picker and stores its LinearLayout root, toolbar, empty-state text and
 * row list as final fields. The one-argument inflate produces a tree attached to no parent. Views
 * are resolved only in inflate, from the tree it has just created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

/**
 * Binding of SpinnerPickerActivity (layout activity_spinner_picker): the toolbar, the text shown
 * when there is nothing to pick and the list of rows.
 */
public final class SpinnerPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the view with id empty_text, which must be a TextView.
   */
  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final RecyclerView listLayout;

  public SpinnerPickerBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar,
      @NonNull TextView emptyLayout, @NonNull RecyclerView listLayout) {
    this.root = root;
    this.toolbar = toolbar;
    this.emptyLayout = emptyLayout;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SpinnerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_spinner_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById is generic, so each view takes its type from the constructor parameter. The ids
    // toolbar, empty_text and list_layout map to toolbar, emptyLayout and listLayout, in that
    // order.
    return new SpinnerPickerBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.empty_text), root.findViewById(R.id.list_layout));
  }

  @NonNull
  public static SpinnerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give no parent LayoutParams and no addView call.
    return inflate(inflater, null, false);
  }
}
