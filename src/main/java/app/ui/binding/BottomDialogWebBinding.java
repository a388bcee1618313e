/*
 * Inflates the bottom_dialog_web layout and bundles its LinearLayout root with the close icon, the
 * WebView and the check-in CheckBox, found by their camel-case ids. Only the three-argument
 * inflate exists, so every caller states the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

/**
 * Binding of the web sheet (BottomDialogWebFragment): its close icon, the page and the daily
 * check-in box.
 */
public final class BottomDialogWebBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final CheckBox checkInCheckBox;

  public BottomDialogWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImageView,
      @NonNull WebView webView, @NonNull CheckBox checkInCheckBox) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.webView = webView;
    this.checkInCheckBox = checkInCheckBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only; with attachToParent true it must be non-null, because
    // addView is called on it.
    View rootView = inflater.inflate(R.layout.bottom_dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each child is cast to its field type; a view of another type under one of these ids throws
    // ClassCastException before the constructor runs.
    return new BottomDialogWebBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.closeImageView),
        (WebView) rootView.findViewById(R.id.webView),
        (CheckBox) rootView.findViewById(R.id.checkInCheckBox));
  }
}
