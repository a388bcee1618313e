/*
 * Holds typed references to the views of the action_panel layout: a linear root with a confirm
 * button, a label, a nested list section and a bet list. inflate builds the tree without a parent
 * and looks each child up by id. It hands the summary section's root to ListSectionBinding.bind,
 * which checks that section's own children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActionPanelBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final ListSectionBinding summaryLayout;

  @NonNull
  public final RecyclerView rvBetList;

  public ActionPanelBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull MaterialTextView label, @NonNull ListSectionBinding sectionBinding,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.confirmButton = button;
    this.label = label;
    this.summaryLayout = sectionBinding;
    this.rvBetList = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, inflate returns the layout's own root, unattached and
    // without container layout params.
    View rootView = inflater.inflate(R.layout.action_panel, null, false);
    // The root is cast to LinearLayout, so the layout's top element must be one. If the summary
    // section lacks one of its children, ListSectionBinding.bind throws a NullPointerException
    // naming that id.
    return new ActionPanelBinding((LinearLayout) rootView,
        (MaterialButton) rootView.findViewById(R.id.confirmButton),
        (MaterialTextView) rootView.findViewById(R.id.label),
        ListSectionBinding.bind(rootView.findViewById(R.id.summaryLayout)),
        (RecyclerView) rootView.findViewById(R.id.rvBetList));
  }
}
