/*
 * Checks that a CustomBetThreeKeyboard view contains the twenty-two keyboard children it needs,
 * then wraps it. bind looks up twenty text labels and two icons by id in a fixed order and stops
 * at the first absent one with a NullPointerException naming that id's resource. The constructor
 * stores only the root and icon1. The other views passed to it are checked for presence in bind
 * but are not held. The class has no inflate, so the keyboard view must already exist when bind is
 * called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;

import com.evneren.my4d.common.view.CustomBetThreeKeyboard;
import com.google.android.material.textview.MaterialTextView;

/**
 * The root is the keyboard view itself rather than a layout container, so getRoot returns the
 * CustomBetThreeKeyboard.
 */
public final class BetKeyboardBinding implements ViewBinding {

  @NonNull
  public final CustomBetThreeKeyboard rootView;

  /**
   * The view with id betKeyboardIcon1. In both the lookup order and the parameter list it comes
   * between label11 and label12.
   */
  @NonNull
  public final ImageView icon1;

  /**
   * Takes the children in the order bind finds them: labels 1 to 11, icon1, label12, icon2, then
   * labels 13 to 20. The labels share one type, so swapping two of them still compiles. Keep this
   * order matched to the call at the end of bind.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CustomBetThreeKeyboard because the last step casts it. Any other view
   * throws ClassCastException, but only after all twenty-two lookups have succeeded.
   */
  @NonNull
  public static BetKeyboardBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches below the root, never the root itself. Its generic
    // result is inferred as MaterialTextView from this assignment, so a child of another type
    // fails with ClassCastException instead of reaching the null check.
    MaterialTextView label1 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel1);
    if (label1 == null) {
      // getResourceName gives the id's full name in package:type/entry form, so the message shows
      // which child is missing.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel1));
    }
    MaterialTextView label2 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel2);
    if (label2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel2));
    }
    MaterialTextView label3 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel3);
    if (label3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel3));
    }
    MaterialTextView label4 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel4);
    if (label4 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel4));
    }
    MaterialTextView label5 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel5);
    if (label5 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel5));
    }
    MaterialTextView label6 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel6);
    if (label6 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel6));
    }
    MaterialTextView label7 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel7);
    if (label7 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel7));
    }
    MaterialTextView label8 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel8);
    if (label8 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel8));
    }
    MaterialTextView label9 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel9);
    if (label9 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel9));
    }
    MaterialTextView label10 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel10);
    if (label10 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel10));
    }
    MaterialTextView label11 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel11);
    if (label11 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel11));
    }
    // icon1 is an ImageView, so a text view placed at this id would fail the cast rather than the
    // null check.
    ImageView icon1 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardIcon1);
    if (icon1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardIcon1));
    }
    MaterialTextView label12 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel12);
    if (label12 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel12));
    }
    // The second icon is looked up between label12 and label13. Reordering these checks only
    // changes which missing view is reported first; with every view present the result is the
    // same.
    ImageView icon2 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardIcon2);
    if (icon2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardIcon2));
    }
    MaterialTextView label13 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel13);
    if (label13 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel13));
    }
    MaterialTextView label14 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel14);
    if (label14 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel14));
    }
    MaterialTextView label15 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel15);
    if (label15 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel15));
    }
    MaterialTextView label16 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel16);
    if (label16 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel16));
    }
    MaterialTextView label17 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel17);
    if (label17 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel17));
    }
    MaterialTextView label18 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel18);
    if (label18 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel18));
    }
    MaterialTextView label19 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel19);
    if (label19 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel19));
    }
    // Past this check every required child is known to be non-null.
    MaterialTextView label20 = ViewBindings.findChildViewById(rootView, R.id.betKeyboardLabel20);
    if (label20 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.betKeyboardLabel20));
    }
    // The arguments follow the constructor's order exactly, icons included, and only rootView and
    // icon1 end up in fields.
    return new BetKeyboardBinding((CustomBetThreeKeyboard) rootView, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, icon1, label12, icon2, label13, label14, label15, label16, label17, label18, label19, label20);
  }
}
