/*
 * Gives typed access to the rows, value texts, title, icon, scroll container and footer of one
 * inflated screen layout. inflate creates the hierarchy without attaching it and then calls bind.
 * bind resolves eighteen child ids into an array and passes them, cast, to the constructor. Any
 * missing id aborts the bind with a NullPointerException naming that id, so bind never returns a
 * partly filled binding.
 */
package app.ui.binding;

import android.view.View;
import com.evneren.my4d.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.common.view.CustomTextView;
import com.google.android.material.textview.MaterialTextView;

public final class HistoryDetailScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CustomTextView firstValueText;

  @NonNull
  public final CustomTextView secondValueText;

  @NonNull
  public final CustomTextView thirdValueText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final CustomTextView fourthValueText;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final CustomTextView fifthValueText;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final CustomTextView sixthValueText;

  @NonNull
  public final CustomTextView seventhValueText;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * The parameter order is bind's lookup order, which interleaves rows and value texts. Seven
   * CustomTextView and seven LinearLayout arguments sit among each other, so swapping two of the
   * same type still compiles.
   */
  public HistoryDetailScreenBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout headerLayout, @NonNull CustomTextView firstValueText,
      @NonNull CustomTextView secondValueText, @NonNull CustomTextView thirdValueText,
      @NonNull LinearLayout firstRow, @NonNull CustomTextView fourthValueText,
      @NonNull LinearLayout secondRow, @NonNull CustomTextView fifthValueText,
      @NonNull LinearLayout thirdRow, @NonNull CustomTextView sixthValueText,
      @NonNull CustomTextView seventhValueText, @NonNull LinearLayout fourthRow,
      @NonNull MaterialTextView titleText, @NonNull ImageView iconImage,
      @NonNull LinearLayout fifthRow, @NonNull NestedScrollView scrollContainer,
      @NonNull LinearLayout sixthRow, @NonNull MaterialTextView footerText) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.firstRow = firstRow;
    this.fourthValueText = fourthValueText;
    this.secondRow = secondRow;
    this.fifthValueText = fifthValueText;
    this.thirdRow = thirdRow;
    this.sixthValueText = sixthValueText;
    this.seventhValueText = seventhValueText;
    this.fourthRow = fourthRow;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.fifthRow = fifthRow;
    this.scrollContainer = scrollContainer;
    this.sixthRow = sixthRow;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HistoryDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, not parent, which bind needs for its
    // LinearLayout cast; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.history_detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The views in constructor order; the root is the first argument. */
  @NonNull
  public static HistoryDetailScreenBinding bind(@NonNull View rootView) {
    // Each position here fixes both the array slot and the cast below: slot i becomes constructor
    // argument i+2, after rootView. For example, title_text sits at index 12, so v[12] is cast to
    // MaterialTextView and stored as titleText; inserting an id shifts every later slot.
    int[] ids = {R.id.header_layout, R.id.first_value_text, R.id.second_value_text,
        R.id.third_value_text, R.id.first_row, R.id.fourth_value_text, R.id.second_row,
        R.id.fifth_value_text, R.id.third_row, R.id.sixth_value_text, R.id.seventh_value_text,
        R.id.fourth_row, R.id.title_text, R.id.icon_image, R.id.fifth_row, R.id.scroll_container,
        R.id.sixth_row, R.id.footer_text};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The loop throws on the first null, so only the earliest missing id in list order is
      // reported.
      v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (v[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // A view that is found under an id but has another class fails here with a ClassCastException,
    // not with the missing-view message.
    return new HistoryDetailScreenBinding((LinearLayout) rootView, (LinearLayout) v[0],
        (CustomTextView) v[1], (CustomTextView) v[2], (CustomTextView) v[3], (LinearLayout) v[4],
        (CustomTextView) v[5], (LinearLayout) v[6], (CustomTextView) v[7], (LinearLayout) v[8],
        (CustomTextView) v[9], (CustomTextView) v[10], (LinearLayout) v[11],
        (MaterialTextView) v[12], (ImageView) v[13], (LinearLayout) v[14],
        (NestedScrollView) v[15], (LinearLayout) v[16], (MaterialTextView) v[17]);
  }
}
