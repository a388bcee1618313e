package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the main screen layout. Its fields include three nested bindings, each owning its
 * own root and children.
 */
public final class MainScreenBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView label1;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final MaterialTextView label3;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final MaterialTextView label4;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final MaterialTextView label5;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final MaterialTextView label6;

  @NonNull
  public final LinearLayout layout7;

  @NonNull
  public final MaterialTextView label7;

  @NonNull
  public final MaterialTextView label8;

  @NonNull
  public final MaterialTextView label9;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialTextView label10;

  /**
   * Nested binding for an included row. Its own getRoot returns the included root, and its
   * children are reached through it rather than through this class.
   */
  @NonNull
  public final RowDetailBinding detailBinding;

  @NonNull
  public final MaterialTextView label11;

  @NonNull
  public final LinearLayout layout8;

  @NonNull
  public final LinearLayout layout9;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final View divider1;

  @NonNull
  public final MaterialTextView label12;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialTextView label13;

  @NonNull
  public final View divider2;

  /**
   * Nested list-section binding. Its RecyclerView and labels are separate from the list1 and list2
   * fields of this class.
   */
  @NonNull
  public final ListSectionBinding secondaryBinding;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final LinearLayout layout10;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final RecyclerView list2;

  @NonNull
  public final View divider3;

  @NonNull
  public final MaterialCardView card4;

  @NonNull
  public final MaterialTextView label14;

  @NonNull
  public final MaterialTextView label15;

  @NonNull
  public final LinearLayout layout11;

  /**
   * Nested binding for the trailing included layout. Its children are reached through this field.
   */
  @NonNull
  public final IconTextBinding tailBinding;

  /**
   * Positional constructor with over forty parameters, many of the same type. Swapping arguments
   * of equal type compiles silently and crosses views, so the parameter order must match every
   * caller exactly.
   */
  public MainScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView label1,
      @NonNull LinearLayout layout1, @NonNull MaterialTextView label2,
      @NonNull LinearLayout layout2, @NonNull MaterialTextView label3,
      @NonNull LinearLayout layout3, @NonNull MaterialTextView label4,
      @NonNull LinearLayout layout4, @NonNull MaterialTextView label5,
      @NonNull LinearLayout layout5, @NonNull LinearLayout layout6,
      @NonNull MaterialTextView label6, @NonNull LinearLayout layout7,
      @NonNull MaterialTextView label7, @NonNull MaterialTextView label8,
      @NonNull MaterialTextView label9, @NonNull MaterialButton button1,
      @NonNull MaterialTextView label10, @NonNull RowDetailBinding detailBinding,
      @NonNull MaterialTextView label11, @NonNull LinearLayout layout8,
      @NonNull LinearLayout layout9, @NonNull MaterialCardView card1, @NonNull View divider1,
      @NonNull MaterialTextView label12, @NonNull MaterialButton button2,
      @NonNull MaterialCardView card2, @NonNull MaterialTextView label13,
      @NonNull View divider2, @NonNull NestedScrollView scrollView,
      @NonNull ListSectionBinding secondaryBinding, @NonNull MaterialCardView card3,
      @NonNull LinearLayout layout10, @NonNull RecyclerView list1, @NonNull RecyclerView list2,
      @NonNull RecyclerView list3, @NonNull View divider3, @NonNull MaterialCardView card4,
      @NonNull MaterialTextView label14, @NonNull MaterialTextView label15,
      @NonNull LinearLayout layout11, @NonNull IconTextBinding tailBinding) {
    this.rootView = rootView;
    this.label1 = label1;
    this.layout1 = layout1;
    this.label2 = label2;
    this.layout2 = layout2;
    this.label3 = label3;
    this.layout3 = layout3;
    this.label4 = label4;
    this.layout4 = layout4;
    this.label5 = label5;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.label6 = label6;
    this.layout7 = layout7;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.button1 = button1;
    this.label10 = label10;
    this.detailBinding = detailBinding;
    this.label11 = label11;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.card1 = card1;
    this.divider1 = divider1;
    this.label12 = label12;
    this.button2 = button2;
    this.card2 = card2;
    this.label13 = label13;
    this.divider2 = divider2;
    this.secondaryBinding = secondaryBinding;
    this.card3 = card3;
    this.layout10 = layout10;
    this.list1 = list1;
    this.list2 = list2;
    this.divider3 = divider3;
    this.card4 = card4;
    this.label14 = label14;
    this.label15 = label15;
    this.layout11 = layout11;
    this.tailBinding = tailBinding;
  }

  /**
   * Returns the top LinearLayout. Every direct field and every nested binding's root sits
   * somewhere beneath it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
