/*
 * Wraps the thumbnail layout: a constraint-layout root with one SimpleDraweeView under id image,
 * created through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ThumbnailBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  public ThumbnailBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params without attaching. When attachToParent is true the
    // root is added by hand, which needs parent to be non-null even though it is annotated
    // nullable.
    View rootView = inflater.inflate(R.layout.thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return new ThumbnailBinding((ConstraintLayout) rootView, (SimpleDraweeView) rootView.findViewById(R.id.image));
  }
}
