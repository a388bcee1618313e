/*
 * Binds a keypad section: a linear root with a number input row, ten digit keys, action keys and
 * icons, a content layout and an amount input row. bind looks up twenty-two children by id with
 * findViewById and casts each one, then sets four more fields for key rows and separator lines.
 * The getters give each field the keypad name other code uses. getKeypadRootLayout and
 * getContentBinding both return the content layout.
 */
package app.ui.binding;

import android.view.View;
import com.evneren.my4d.R;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class RowDetailBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to id numberInputView and returned by getNumberInputView.
   */
  @NonNull
  public final LinearLayout headerLayout;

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

  /**
   * The key with id keypad0, placed after the nine other digits.
   */
  @NonNull
  public final MaterialTextView label10;

  @NonNull
  public final ImageView icon1;

  /**
   * Id keypadContentLayout. Two getters return it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * By their ids, label11 to label15 are the plus, next, add, save and clear keys.
   */
  @NonNull
  public final MaterialTextView label11;

  @NonNull
  public final MaterialTextView label12;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final MaterialTextView label13;

  @NonNull
  public final MaterialTextView label14;

  @NonNull
  public final MaterialTextView label15;

  /**
   * Id amountInputView, the last constructor argument.
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Order: header, digits 1 to 9 then 0, collapse icon, content layout, plus and next, three
   * icons, add, save, clear, footer. The argument list in bind follows it one to one.
   */
  public RowDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull MaterialTextView label1, @NonNull MaterialTextView label2,
      @NonNull MaterialTextView label3, @NonNull MaterialTextView label4,
      @NonNull MaterialTextView label5, @NonNull MaterialTextView label6,
      @NonNull MaterialTextView label7, @NonNull MaterialTextView label8,
      @NonNull MaterialTextView label9, @NonNull MaterialTextView label10,
      @NonNull ImageView icon1, @NonNull LinearLayout contentLayout,
      @NonNull MaterialTextView label11, @NonNull MaterialTextView label12,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull MaterialTextView label13, @NonNull MaterialTextView label14,
      @NonNull MaterialTextView label15, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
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
    this.icon1 = icon1;
    this.contentLayout = contentLayout;
    this.label11 = label11;
    this.label12 = label12;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /** The CyraDex keypad's keys and parts under the names its screen and dispatchers give them. */
  /** The keys' layout, shown while a field is typed into (the screen's back closes it first). */
  @NonNull public LinearLayout getKeypadRootLayout() { return contentLayout; }
  /**
   * getKeypad1 to getKeypad9 return label1 to label9, and getKeypad0 returns label10, so a digit d
   * from 1 to 9 maps to label d.
   */
  @NonNull public MaterialTextView getKeypad1() { return label1; }
  @NonNull public MaterialTextView getKeypad2() { return label2; }
  @NonNull public MaterialTextView getKeypad3() { return label3; }
  @NonNull public MaterialTextView getKeypad4() { return label4; }
  @NonNull public MaterialTextView getKeypad5() { return label5; }
  @NonNull public MaterialTextView getKeypad6() { return label6; }
  @NonNull public MaterialTextView getKeypad7() { return label7; }
  @NonNull public MaterialTextView getKeypad8() { return label8; }
  @NonNull public MaterialTextView getKeypad9() { return label9; }
  @NonNull public MaterialTextView getKeypad0() { return label10; }
  @NonNull public ImageView getKeypadCollapseKeyboardImageView() { return icon1; }
  /**
   * Returns the content LinearLayout, the same object as getKeypadRootLayout.
   */
  @NonNull public LinearLayout getContentBinding() { return contentLayout; }
  @NonNull public MaterialTextView getKeypadPlus() { return label11; }
  @NonNull public MaterialTextView getKeypadNext() { return label12; }
  /**
   * icon2, icon3 and icon4 come from ids keypadRoll, keypadDelete and keypadBack, in that order in
   * bind.
   */
  @NonNull public ImageView getKeypadRoll() { return icon2; }
  @NonNull public ImageView getKeypadDelete() { return icon3; }
  @NonNull public ImageView getKeypadBack() { return icon4; }
  @NonNull public MaterialTextView getKeypadAdd() { return label13; }
  @NonNull public MaterialTextView getKeypadSave() { return label14; }
  @NonNull public MaterialTextView getKeypadClear() { return label15; }
  /** The typed number and the typed amount: only the one the keypad types into is enabled. */
  @NonNull public LinearLayout getNumberInputView() { return headerLayout; }
  @NonNull public LinearLayout getAmountInputView() { return footerLayout; }

  /**
   * The key rows shown while a round is edited (save, back) and otherwise (add), with the line
   * above each (UiConsumer 2 names the keypad betScreen); looked up by {@link #bind}.
   */
  public LinearLayout cltRowBtn;
  /**
   * Like the three fields beside it, this is not final and is set only by bind after construction.
   * It is null on a binding built with the constructor directly.
   */
  public View hLineRow;
  public LinearLayout clShowBtn;
  public View hLineRow2;

  /** Builds the binding from the keypad's inflated root (layout main_screen's keypadLayout). */
  @NonNull
  public static RowDetailBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, and each lookup to its parameter's type. The view at each
    // id must be that type, or ClassCastException is thrown.
    RowDetailBinding binding = new RowDetailBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.numberInputView),
        (MaterialTextView) rootView.findViewById(R.id.keypad1),
        (MaterialTextView) rootView.findViewById(R.id.keypad2),
        (MaterialTextView) rootView.findViewById(R.id.keypad3),
        (MaterialTextView) rootView.findViewById(R.id.keypad4),
        (MaterialTextView) rootView.findViewById(R.id.keypad5),
        (MaterialTextView) rootView.findViewById(R.id.keypad6),
        (MaterialTextView) rootView.findViewById(R.id.keypad7),
        (MaterialTextView) rootView.findViewById(R.id.keypad8),
        (MaterialTextView) rootView.findViewById(R.id.keypad9),
        (MaterialTextView) rootView.findViewById(R.id.keypad0),
        (ImageView) rootView.findViewById(R.id.keypadCollapseKeyboardImageView),
        (LinearLayout) rootView.findViewById(R.id.keypadContentLayout),
        (MaterialTextView) rootView.findViewById(R.id.keypadPlus),
        (MaterialTextView) rootView.findViewById(R.id.keypadNext),
        (ImageView) rootView.findViewById(R.id.keypadRoll),
        (ImageView) rootView.findViewById(R.id.keypadDelete),
        (ImageView) rootView.findViewById(R.id.keypadBack),
        (MaterialTextView) rootView.findViewById(R.id.keypadAdd),
        (MaterialTextView) rootView.findViewById(R.id.keypadSave),
        (MaterialTextView) rootView.findViewById(R.id.keypadClear),
        (LinearLayout) rootView.findViewById(R.id.amountInputView));
    // These four lookups run after the constructor returns because it has no parameters for them.
    // findViewById returns null for an id the tree lacks, and that null is stored as is.
    binding.cltRowBtn = (LinearLayout) rootView.findViewById(R.id.cltRowBtn);
    binding.hLineRow = rootView.findViewById(R.id.hLineRow);
    binding.clShowBtn = (LinearLayout) rootView.findViewById(R.id.clShowBtn);
    binding.hLineRow2 = rootView.findViewById(R.id.hLineRow2);
    return binding;
  }

}
