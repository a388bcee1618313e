/*
 * Holds a frame-layout root with two WebViews, a SimpleDraweeView, an inner FrameLayout and a
 * LinearLayout, all supplied through the constructor and stored in final fields. The class has no
 * inflate or bind, so the caller finds these views and passes them in the constructor's order.
 * webView1 and webView2 share a type, so swapping them still compiles.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public final class WebPanelBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView webView1;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final WebView webView2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout layout;

  public WebPanelBinding(@NonNull FrameLayout rootView, @NonNull WebView webView1,
      @NonNull SimpleDraweeView image, @NonNull WebView webView2,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.webView1 = webView1;
    this.image = image;
    this.webView2 = webView2;
    this.frameLayout = frameLayout;
    this.layout = layout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
