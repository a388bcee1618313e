/*
 * Pairs a linear root with two nested bindings, a SpinnerFormBinding and a SwipeRecyclerBinding,
 * kept as final fields. The class has no inflate or bind, so the caller builds both halves and
 * passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoPaneBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SpinnerFormBinding leftBinding;

  @NonNull
  public final SwipeRecyclerBinding rightBinding;

  public TwoPaneBinding(@NonNull LinearLayout rootView, @NonNull SpinnerFormBinding leftBinding,
      @NonNull SwipeRecyclerBinding rightBinding) {
    this.rootView = rootView;
    this.leftBinding = leftBinding;
    this.rightBinding = rightBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
