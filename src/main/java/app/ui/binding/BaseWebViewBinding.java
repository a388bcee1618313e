/*
 * Inflates activity_base_web_view and holds its LinearLayout root with the toolbar, progress bar
 * and WebView found by id. The public constructor lets a caller also assemble a binding from views
 * it already holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

/**
 * Binding of BaseWebViewActivity (layout activity_base_web_view): the toolbar, the page's loading
 * bar and the WebView.
 */
public final class BaseWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public BaseWebViewBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.root = root;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the inflater take layout params from parent and still
    // return this root; attaching when asked needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The three lookups run after the optional attach and are passed in constructor order; the
    // root itself must be a LinearLayout or the cast throws.
    return new BaseWebViewBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.progress_bar), root.findViewById(R.id.web_view));
  }

  @NonNull
  public static BaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }
}
