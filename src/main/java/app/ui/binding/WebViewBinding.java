package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a WebView and a ProgressBar under a RelativeLayout root. getRoot returns the
 * RelativeLayout, not the WebView.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;

    @NonNull public final ProgressBar progressBar;

    @NonNull public final WebView webView;

    public WebViewBinding(@NonNull RelativeLayout root, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
