/*
 * Inflates the web_view layout and binds its RelativeLayout root, a ProgressBar and a WebView. The
 * children are found with findViewById and passed to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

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

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes only the root's LayoutParams; attaching waits for the check below.
        View rootView = inflater.inflate(R.layout.web_view, parent, false);
        // A true attachToParent calls addView on parent, so parent must then be non-null.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // progressBar precedes webView in the argument list, matching the constructor; each cast
        // fails for a child of another type.
        return new WebViewBinding((RelativeLayout) rootView, (ProgressBar) rootView.findViewById(R.id.progressBar),
                (WebView) rootView.findViewById(R.id.webView));
    }

}
