package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a stats row: four value labels inside a LinearLayout root.
 */
public final class StatsRowBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView value1;

  @NonNull
  public final MaterialTextView value2;

  @NonNull
  public final MaterialTextView value3;

  @NonNull
  public final MaterialTextView value4;

  /**
   * The four values share a type, so passing them out of order compiles but shows each figure in
   * the wrong slot.
   */
  public StatsRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView value1,
      @NonNull MaterialTextView value2, @NonNull MaterialTextView value3,
      @NonNull MaterialTextView value4) {
    this.rootView = rootView;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
