package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for an action panel: a button, a label, and a nested list section.
 */
public final class ActionPanelBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView label;

  /**
   * Nested binding; its list and labels are reached through this field, not directly.
   */
  @NonNull
  public final ListSectionBinding sectionBinding;

  public ActionPanelBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull MaterialTextView label, @NonNull ListSectionBinding sectionBinding,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
    this.sectionBinding = sectionBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
