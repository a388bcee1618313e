package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.common.view.CustomTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Besides its two buttons, it holds three CustomTextView labels. Because firstLabel, secondLabel
 * and thirdLabel are one type, their constructor positions must match the layout exactly.
 */
public final class TwoActionBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomTextView firstLabel;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final CustomTextView secondLabel;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final CustomTextView thirdLabel;

  public TwoActionBarBinding(@NonNull LinearLayout root, @NonNull CustomTextView firstLabel,
      @NonNull MaterialButton firstButton, @NonNull CustomTextView secondLabel,
      @NonNull MaterialButton secondButton, @NonNull CustomTextView thirdLabel) {
    this.root = root;
    this.firstLabel = firstLabel;
    this.firstButton = firstButton;
    this.secondLabel = secondLabel;
    this.secondButton = secondButton;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
