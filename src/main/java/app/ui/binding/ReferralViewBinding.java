/*
 * Wraps the referral_view layout. inflate creates the tree and passes its RelativeLayout root to
 * bind, which resolves the copy button, QR image, link text and share icon. bind can also be
 * called on a root inflated elsewhere, as long as it is the referral_view root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;

/**
 * Binding of the referral link tab (layout referral_view): the link, its QR code, copy and share.
 */
public final class ReferralViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton copyButton;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ImageView shareImageView;

  /**
   * qrImage and shareImageView share the ImageView type. Passing them in the wrong order compiles
   * silently and swaps the two icons.
   */
  public ReferralViewBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton copyButton,
      @NonNull ImageView qrImage, @NonNull TextView linkText, @NonNull ImageView shareImageView) {
    this.root = root;
    this.copyButton = copyButton;
    this.qrImage = qrImage;
    this.linkText = linkText;
    this.shareImageView = shareImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ReferralViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralViewBinding bind(@NonNull View rootView) {
    // Lookups run copy_button, qr_image, link_text, share_image_view in that order. id is
    // reassigned before each one, so the first missing view is the one reported.
    int id = R.id.copy_button;
    AppCompatButton copyButton = ViewBindings.findChildViewById(rootView, id);
    if (copyButton != null) {
      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage != null) {
        id = R.id.link_text;
        TextView linkText = ViewBindings.findChildViewById(rootView, id);
        if (linkText != null) {
          id = R.id.share_image_view;
          ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
          if (shareImageView != null) {
            // qrImage and shareImageView come from distinct ids, so here their order follows the
            // lookups above. The cast requires the root to be the layout's RelativeLayout.
            return new ReferralViewBinding((RelativeLayout) rootView, copyButton, qrImage, linkText,
                shareImageView);
          }
        }
      }
    }
    // Example: if copy_button and qr_image are found but link_text is null, id is left at
    // R.id.link_text and the message ends with its resource name. share_image_view is never
    // searched in that case.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
