package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class ListItemActionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView rightIcon;

  /**
   * leftIcon and rightIcon share the ImageView type. Passing them in the wrong order compiles
   * silently and swaps the two icons.
   */
  public ListItemActionBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton actionButton,
      @NonNull ImageView leftIcon, @NonNull TextView label, @NonNull ImageView rightIcon) {
    this.root = root;
    this.actionButton = actionButton;
    this.leftIcon = leftIcon;
    this.label = label;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
