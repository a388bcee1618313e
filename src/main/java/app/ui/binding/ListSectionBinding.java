/*
 * Binds a section made of a linear root, a RecyclerView and two text views. bind looks each child
 * up in turn. On the first missing one it breaks out of the labelled block while id still holds
 * that child's resource id, so the single throw after the block names the right view. The getters
 * at the end return the same three children under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListSectionBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBetSummaryList;

  @NonNull
  public final MaterialTextView label1;

  @NonNull
  public final MaterialTextView label2;

  public ListSectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull MaterialTextView label1, @NonNull MaterialTextView label2) {
    this.rootView = rootView;
    this.rvBetSummaryList = list;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.label1;
      MaterialTextView label1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      MaterialTextView label2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ListSectionBinding((LinearLayout) rootView, list, label1, label2);
    }
    // Reached only through a break, so id is the first child that was not found. For example, with
    // list present and label1 missing, id is R.id.label1 here and list is never used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  /** The CyraDex screen's names: its bet list, the empty view and the total under it. */
  @NonNull public RecyclerView getRecyclerView() { return rvBetSummaryList; }
  /**
   * These getters return the bound fields directly: the same objects as rvBetSummaryList, label1
   * and label2.
   */
  @NonNull public MaterialTextView getEmptyView() { return label1; }
  @NonNull public MaterialTextView getBalanceTextView() { return label2; }

}
