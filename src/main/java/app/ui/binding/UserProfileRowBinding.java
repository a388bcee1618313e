/*
 * Holds the views of a row with a title, a subtitle, an icon and a SimpleDraweeView image, stored
 * unchanged from a caller that already has them; there is no inflate or bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class UserProfileRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * titleText and subtitleText share a type and are separated by avatarImage, so swapping them
   * compiles but wires the wrong text.
   */
  public UserProfileRowBinding(@NonNull LinearLayout root, @NonNull MaterialTextView titleText,
      @NonNull SimpleDraweeView avatarImage, @NonNull MaterialTextView subtitleText,
      @NonNull ImageView iconImage) {
    this.root = root;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
