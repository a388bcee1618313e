/*
 * Inflates history_item and, in bind, finds its four text views by id in a loop that stops at the
 * first missing one. inflate delegates to bind, so both ways of building a binding run the same
 * checks.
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

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a history row: four labels (title, status, creation time, amount) inside a LinearLayout root.
 */
public final class HistoryItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView createdAtText;

  @NonNull
  public final MaterialTextView amountText;

  /**
   * The four values share a type, so passing them out of order compiles but shows each figure in
   * the wrong slot.
   */
  public HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView createdAtText,
      @NonNull MaterialTextView amountText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.statusText = statusText;
    this.createdAtText = createdAtText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // The id order must match the constructor's parameter order, because views[i] is passed by
    // position: views[2] comes from created_at_text and becomes createdAtText.
    int[] ids = {R.id.title_text, R.id.status_text, R.id.created_at_text, R.id.amount_text};
    MaterialTextView[] views = new MaterialTextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop throws on the first missing id; e.g. if status_text is absent, title_text has
      // already been found, the message names status_text, and amount_text is never searched.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Reached only when all four views were found; the root must be a LinearLayout or the cast
    // throws.
    return new HistoryItemBinding((LinearLayout) rootView, views[0], views[1], views[2], views[3]);
  }
}
