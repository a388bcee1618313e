/*
 * Holds a linear root and seventeen child views, fifteen MaterialTextView labels and two ImageView
 * icons, all passed in through the constructor and kept in final fields. The class has no inflate
 * or bind, so the code building it looks up the children itself. That code must keep the
 * constructor's order: labels 1 to 11, icon1, label12, icon2, then labels 13 to 15.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ResultRowBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView label1;

  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final MaterialTextView label3;

  @NonNull
  public final MaterialTextView label4;

  @NonNull
  public final MaterialTextView label5;

  @NonNull
  public final MaterialTextView label6;

  @NonNull
  public final MaterialTextView label7;

  @NonNull
  public final MaterialTextView label8;

  @NonNull
  public final MaterialTextView label9;

  @NonNull
  public final MaterialTextView label10;

  @NonNull
  public final MaterialTextView label11;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final MaterialTextView label12;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final MaterialTextView label13;

  @NonNull
  public final MaterialTextView label14;

  @NonNull
  public final MaterialTextView label15;

  /**
   * The two icons sit among the labels, so an argument shifted near icon1 or icon2 fails to
   * compile. Two neighbouring labels swapped compile without complaint.
   */
  public ResultRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView label1,
      @NonNull MaterialTextView label2, @NonNull MaterialTextView label3,
      @NonNull MaterialTextView label4, @NonNull MaterialTextView label5,
      @NonNull MaterialTextView label6, @NonNull MaterialTextView label7,
      @NonNull MaterialTextView label8, @NonNull MaterialTextView label9,
      @NonNull MaterialTextView label10, @NonNull MaterialTextView label11,
      @NonNull ImageView icon1, @NonNull MaterialTextView label12, @NonNull ImageView icon2,
      @NonNull MaterialTextView label13, @NonNull MaterialTextView label14,
      @NonNull MaterialTextView label15) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.icon1 = icon1;
    this.label12 = label12;
    this.icon2 = icon2;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
