package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.common.view.CustomBetThreeKeyboard;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding whose root is the CustomBetThreeKeyboard itself, so getRoot returns the keyboard view
 * rather than a plain container.
 */
public final class BetKeyboardBinding implements ViewBinding {

  @NonNull
  public final CustomBetThreeKeyboard rootView;

  @NonNull
  public final ImageView icon1;

  /**
   * Parameter order must match the callers. Many adjacent parameters share the MaterialTextView
   * type, so a swap still compiles.
   */
  public BetKeyboardBinding(@NonNull CustomBetThreeKeyboard rootView,
      @NonNull MaterialTextView label1, @NonNull MaterialTextView label2,
      @NonNull MaterialTextView label3, @NonNull MaterialTextView label4,
      @NonNull MaterialTextView label5, @NonNull MaterialTextView label6,
      @NonNull MaterialTextView label7, @NonNull MaterialTextView label8,
      @NonNull MaterialTextView label9, @NonNull MaterialTextView label10,
      @NonNull MaterialTextView label11, @NonNull ImageView icon1,
      @NonNull MaterialTextView label12, @NonNull ImageView icon2,
      @NonNull MaterialTextView label13, @NonNull MaterialTextView label14,
      @NonNull MaterialTextView label15, @NonNull MaterialTextView label16,
      @NonNull MaterialTextView label17, @NonNull MaterialTextView label18,
      @NonNull MaterialTextView label19, @NonNull MaterialTextView label20) {
    this.rootView = rootView;
    this.icon1 = icon1;
  }

  /**
   * Returns the keyboard view that was passed as rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
