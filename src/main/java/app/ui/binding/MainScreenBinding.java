/*
 * Binds the main_screen layout: a linear root with amount texts and their rows, option cards, two
 * buttons, three RecyclerViews, a scroll view, and three nested sections bound by
 * RowDetailBinding, ListSectionBinding and IconTextBinding. bind passes forty-two looked-up views
 * and sections to the constructor, then sets three more fields on the new object. The getters
 * expose the same fields under the names other screens use, often two or three names for one
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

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

  /**
   * Declared and passed before label6, unlike the first five rows, where the text comes before its
   * row. The a6Layout lookup in bind follows the same order.
   */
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
   * The keypad section with id keypadLayout, bound by RowDetailBinding.bind. Three getters return
   * this one object.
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

  /**
   * A plain View with id rvLabelView. divider2 and divider3 are the views with ids extraLabelView
   * and pendingBetHeaderView.
   */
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
   * The section with id betListLayout. ListSectionBinding.bind throws a NullPointerException if
   * that section lacks its list or either label, which aborts this whole bind.
   */
  @NonNull
  public final ListSectionBinding secondaryBinding;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final LinearLayout layout10;

  /**
   * Id betOptionRecyclerView. Both getBetOptionRecyclerView and getPoolRecyclerView return it, so
   * an adapter set through one name replaces one set through the other.
   */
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
   * The section with id toolbarLayout, bound by IconTextBinding.bind.
   */
  @NonNull
  public final IconTextBinding tailBinding;

  /** The form's scroll view and the third list, which the constructor takes. */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Id numberSetRecyclerView. getNumberSetRecyclerView and getNumberTypeRecyclerView both return
   * it.
   */
  @NonNull
  public final RecyclerView list3;

  /** The third option's text (iBox), looked up by {@link #bind}. */
  public MaterialTextView label16;

  /** The Big and Small stake rows (caption and box), looked up by {@link #bind}. */
  public LinearLayout bigLayout;
  public LinearLayout smallLayout;

  /**
   * The parameter order differs from the field order: scrollView follows divider2 and list3
   * follows list2. bind's arguments must follow this list, not the field declarations.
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
    this.scrollView = scrollView;
    this.list3 = list3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  // The views under the names the CyraDex screen, its observers and the dispatchers give them (the
  // RV/Box/iBox options, which the two schemes name differently, are in CyraDexScreenNames.kt).
  @NonNull public IconTextBinding getToolbarLayout() { return tailBinding; }
  /**
   * getKeypadLayout, getIncludeLayout and getBetScreen all return the same keypad binding.
   */
  @NonNull public RowDetailBinding getKeypadLayout() { return detailBinding; }
  @NonNull public RowDetailBinding getIncludeLayout() { return detailBinding; }
  @NonNull public RowDetailBinding getBetScreen() { return detailBinding; }
  @NonNull public ListSectionBinding getBetListLayout() { return secondaryBinding; }
  @NonNull public ListSectionBinding getFooterLayout() { return secondaryBinding; }
  /**
   * Reads through the nested section, so this is the same RecyclerView as
   * getBetListLayout().rvBetSummaryList.
   */
  @NonNull public RecyclerView getPendingBetRecyclerView() { return secondaryBinding.rvBetSummaryList; }
  @NonNull public RecyclerView getBetOptionRecyclerView() { return list1; }
  /**
   * Returns list1, the view with id betOptionRecyclerView, rather than a separate list.
   * getPoolLayout returns layout10, the view with id poolLayout.
   */
  @NonNull public RecyclerView getPoolRecyclerView() { return list1; }
  @NonNull public RecyclerView getProviderRecyclerView() { return list2; }
  @NonNull public RecyclerView getNumberSetRecyclerView() { return list3; }
  @NonNull public RecyclerView getNumberTypeRecyclerView() { return list3; }
  @NonNull public NestedScrollView getNestedScrollView() { return scrollView; }
  @NonNull public LinearLayout getBetDateLayout() { return layout8; }
  /**
   * label11 is the view with id providerView. The provider list itself is list2, returned by
   * getProviderRecyclerView.
   */
  @NonNull public MaterialTextView getProviderView() { return label11; }
  @NonNull public MaterialCardView getNumberSetCardView() { return card4; }
  @NonNull public MaterialTextView getPrimaryLabelTextView() { return label14; }
  @NonNull public MaterialTextView getSecondaryLabelTextView() { return label15; }
  @NonNull public LinearLayout getNumberSetParentLayout() { return layout11; }
  @NonNull public LinearLayout getNumberSetLayout() { return layout11; }
  @NonNull public LinearLayout getPoolLayout() { return layout10; }
  /**
   * button1 is the view with id clearButton and button2 the view with id betButton.
   */
  @NonNull public MaterialButton getClearButton() { return button1; }
  @NonNull public MaterialButton getBetButton() { return button2; }
  /**
   * Each amount row from a1 to a6 gives its text under two names and its row under one. For
   * example, getA3AmountTextView and getA3TextView both return label3, and getA3Layout returns
   * layout3.
   */
  @NonNull public MaterialTextView getA1AmountTextView() { return label1; }
  @NonNull public MaterialTextView getA1TextView() { return label1; }
  @NonNull public LinearLayout getA1Layout() { return layout1; }
  @NonNull public MaterialTextView getA2AmountTextView() { return label2; }
  @NonNull public MaterialTextView getA2TextView() { return label2; }
  @NonNull public LinearLayout getA2Layout() { return layout2; }
  @NonNull public MaterialTextView getA3AmountTextView() { return label3; }
  @NonNull public MaterialTextView getA3TextView() { return label3; }
  @NonNull public LinearLayout getA3Layout() { return layout3; }
  @NonNull public MaterialTextView getA4AmountTextView() { return label4; }
  @NonNull public MaterialTextView getA4TextView() { return label4; }
  @NonNull public LinearLayout getA4Layout() { return layout4; }
  @NonNull public MaterialTextView getA5AmountTextView() { return label5; }
  @NonNull public MaterialTextView getA5TextView() { return label5; }
  @NonNull public LinearLayout getA5Layout() { return layout5; }
  @NonNull public MaterialTextView getA6AmountTextView() { return label6; }
  @NonNull public MaterialTextView getA6TextView() { return label6; }
  @NonNull public LinearLayout getA6Layout() { return layout6; }
  /**
   * The extra option row pairs label7, id abcAmountTextView, with layout7, id extraOptionLayout.
   */
  @NonNull public MaterialTextView getAbcAmountTextView() { return label7; }
  @NonNull public MaterialTextView getAbcTextView() { return label7; }
  @NonNull public LinearLayout getExtraOptionLayout() { return layout7; }
  /**
   * getBigAmountTextView, getBigTextView and getAmountText all return label8.
   */
  @NonNull public MaterialTextView getBigAmountTextView() { return label8; }
  @NonNull public MaterialTextView getBigTextView() { return label8; }
  @NonNull public MaterialTextView getAmountText() { return label8; }
  /**
   * Returns the field set at the end of bind. It is null if the binding came only from the
   * constructor.
   */
  @NonNull public LinearLayout getBigLayout() { return bigLayout; }
  @NonNull public MaterialTextView getSmallAmountTextView() { return label9; }
  @NonNull public MaterialTextView getSmallTextView() { return label9; }
  @NonNull public LinearLayout getSmallLayout() { return smallLayout; }
  /**
   * layout9 is the view with id rvLayout. The three getters after it return the plain View
   * dividers with ids rvLabelView, extraLabelView and pendingBetHeaderView.
   */
  @NonNull public LinearLayout getRvLayout() { return layout9; }
  @NonNull public View getRvLabelView() { return divider1; }
  @NonNull public View getExtraLabelView() { return divider2; }
  @NonNull public View getPendingBetHeaderView() { return divider3; }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added by hand because
    // LayoutInflater.inflate with attach true returns the parent instead of this root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Builds the binding from an inflated main_screen layout. */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the bind methods of RowDetailBinding,
    // ListSectionBinding and IconTextBinding all run before the constructor. A throw from any of
    // them means no binding is made.
    MainScreenBinding binding = new MainScreenBinding((LinearLayout) rootView,
        (MaterialTextView) rootView.findViewById(R.id.a1AmountTextView),
        (LinearLayout) rootView.findViewById(R.id.a1Layout),
        (MaterialTextView) rootView.findViewById(R.id.a2AmountTextView),
        (LinearLayout) rootView.findViewById(R.id.a2Layout),
        (MaterialTextView) rootView.findViewById(R.id.a3AmountTextView),
        (LinearLayout) rootView.findViewById(R.id.a3Layout),
        (MaterialTextView) rootView.findViewById(R.id.a4AmountTextView),
        (LinearLayout) rootView.findViewById(R.id.a4Layout),
        (MaterialTextView) rootView.findViewById(R.id.a5AmountTextView),
        (LinearLayout) rootView.findViewById(R.id.a5Layout),
        (LinearLayout) rootView.findViewById(R.id.a6Layout),
        (MaterialTextView) rootView.findViewById(R.id.a6AmountTextView),
        (LinearLayout) rootView.findViewById(R.id.extraOptionLayout),
        (MaterialTextView) rootView.findViewById(R.id.abcAmountTextView),
        (MaterialTextView) rootView.findViewById(R.id.bigAmountTextView),
        (MaterialTextView) rootView.findViewById(R.id.smallAmountTextView),
        (MaterialButton) rootView.findViewById(R.id.clearButton),
        (MaterialTextView) rootView.findViewById(R.id.betDateTextView),
        RowDetailBinding.bind(rootView.findViewById(R.id.keypadLayout)),
        (MaterialTextView) rootView.findViewById(R.id.providerView),
        (LinearLayout) rootView.findViewById(R.id.betDateLayout),
        (LinearLayout) rootView.findViewById(R.id.rvLayout),
        (MaterialCardView) rootView.findViewById(R.id.rvCardView),
        rootView.findViewById(R.id.rvLabelView),
        (MaterialTextView) rootView.findViewById(R.id.rvTextView),
        (MaterialButton) rootView.findViewById(R.id.betButton),
        (MaterialCardView) rootView.findViewById(R.id.boxCardView),
        (MaterialTextView) rootView.findViewById(R.id.boxTextView),
        rootView.findViewById(R.id.extraLabelView),
        (NestedScrollView) rootView.findViewById(R.id.nestedScrollView),
        ListSectionBinding.bind(rootView.findViewById(R.id.betListLayout)),
        (MaterialCardView) rootView.findViewById(R.id.iBoxCardView),
        (LinearLayout) rootView.findViewById(R.id.poolLayout),
        (RecyclerView) rootView.findViewById(R.id.betOptionRecyclerView),
        (RecyclerView) rootView.findViewById(R.id.providerRecyclerView),
        (RecyclerView) rootView.findViewById(R.id.numberSetRecyclerView),
        rootView.findViewById(R.id.pendingBetHeaderView),
        (MaterialCardView) rootView.findViewById(R.id.numberSetCardView),
        (MaterialTextView) rootView.findViewById(R.id.primaryLabelTextView),
        (MaterialTextView) rootView.findViewById(R.id.secondaryLabelTextView),
        (LinearLayout) rootView.findViewById(R.id.numberSetParentLayout),
        IconTextBinding.bind(rootView.findViewById(R.id.toolbarLayout)));
    // These three lookups happen after construction because the constructor has no parameters for
    // them. The view with id iBoxTextView goes to label16.
    binding.label16 = (MaterialTextView) rootView.findViewById(R.id.iBoxTextView);
    binding.bigLayout = (LinearLayout) rootView.findViewById(R.id.bigLayout);
    binding.smallLayout = (LinearLayout) rootView.findViewById(R.id.smallLayout);
    return binding;
  }

}
