/*
 * Inflates label_row and binds its LinearLayout root to four views found by id: the icon, the
 * content layout, the label text and the next arrow.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

/**
 * Binding of a labelled row (app.handler.DispatchHandler kind 1): an icon, the content with its
 * label, and the arrow to the next screen.
 */
public final class LabelBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final ImageView imgNext;

  public LabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout layoutContent, @NonNull TextView txtLabel, @NonNull ImageView imgNext) {
    this.rootView = rootView;
    this.img = img;
    this.layoutContent = layoutContent;
    this.txtLabel = txtLabel;
    this.imgNext = imgNext;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true it must be non-null.
    View rootView = inflater.inflate(R.layout.label_row, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // img and imgNext share a type, as do the root and layoutContent, so only the argument order
    // decides which view each field gets; swapping two of those ids compiles and binds the wrong
    // view.
    return new LabelBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.img),
        (LinearLayout) rootView.findViewById(R.id.layoutContent),
        (TextView) rootView.findViewById(R.id.txtLabel),
        (ImageView) rootView.findViewById(R.id.imgNext));
  }
}
