package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binding whose root is a LottieAnimatorSwipeRefreshLayout. The list, buttons, and texts sit
 * inside it.
 */
public final class RefreshListBinding implements ViewBinding {

  @NonNull
  public final LottieAnimatorSwipeRefreshLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView text4;

  /**
   * Four TextViews, two layouts, and two buttons are passed by position. A swap among them
   * compiles but binds the wrong view.
   */
  public RefreshListBinding(@NonNull LottieAnimatorSwipeRefreshLayout rootView,
      @NonNull TextView text1, @NonNull LinearLayout layout1, @NonNull TextView text2,
      @NonNull RecyclerView list, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull TextView text3, @NonNull LinearLayout layout2,
      @NonNull TextView text4) {
    this.rootView = rootView;
    this.text1 = text1;
    this.layout1 = layout1;
    this.text2 = text2;
    this.list = list;
    this.button1 = button1;
    this.button2 = button2;
    this.text3 = text3;
    this.layout2 = layout2;
    this.text4 = text4;
  }

  /**
   * Returns the swipe-refresh layout itself, so callers reach refresh behaviour through the root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
