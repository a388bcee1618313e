/*
 * Holds a constraint-layout root and two frame layouts, all handed in through the constructor and
 * kept in final fields. The class has no inflate or bind, so the code that builds it supplies all
 * three views. Its two getters return frame1 and frame2 under the names the main screen's toolbar
 * uses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  public OverlayBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame2) {
    this.rootView = rootView;
    this.frame1 = frame1;
    this.frame2 = frame2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The main screen's toolbar names: frame1 opens the drawer, frame2 the tips. */
  @NonNull public FrameLayout getDrawerFrameLayout() { return frame1; }
  @NonNull public FrameLayout getTipsFrameLayout() { return frame2; }

}
