/*
 * Wraps an already-built LinearLayout with its label text and card as a ViewBinding; with no
 * inflate or bind, the caller supplies all three views and they are stored unchanged in final
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LabelCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final MaterialCardView cardView;

  public LabelCardBinding(@NonNull LinearLayout root, @NonNull MaterialTextView labelText,
      @NonNull MaterialCardView cardView) {
    this.root = root;
    this.labelText = labelText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
