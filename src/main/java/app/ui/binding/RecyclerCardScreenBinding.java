/*
 * Gives typed references to a screen's title, two labeled cards, four value texts, an icon, four
 * row containers and a RecyclerView. inflate creates the hierarchy detached and calls bind. bind
 * looks up fifteen children one by one, checks each for null in turn, and passes them to the
 * constructor in the same order. The constructor stores each argument in its field, and the
 * RecyclerView, passed eleventh, is assigned last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evneren.my4d.R;

import com.evneren.my4d.common.view.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class RecyclerCardScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final MaterialTextView topLabel;

  @NonNull
  public final MaterialCardView bottomCard;

  @NonNull
  public final MaterialTextView bottomLabel;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final CustomTextView valueOne;

  @NonNull
  public final CustomTextView valueTwo;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView valueThree;

  @NonNull
  public final CustomTextView valueFour;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  /** The list of the screen (the bet rows of the order detail). */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Arguments follow bind's lookup order rather than field declaration order. The RecyclerView
   * parameter, named view, comes between valueTwo and iconImage, so a direct caller must place it
   * there even though the recyclerview field is declared last.
   */
  public RecyclerCardScreenBinding(@NonNull LinearLayout root, @NonNull CustomTextView titleText,
      @NonNull MaterialCardView topCard, @NonNull MaterialTextView topLabel,
      @NonNull MaterialCardView bottomCard, @NonNull MaterialTextView bottomLabel,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull CustomTextView valueOne, @NonNull CustomTextView valueTwo,
      @NonNull RecyclerView view, @NonNull ImageView iconImage, @NonNull CustomTextView valueThree,
      @NonNull CustomTextView valueFour, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow) {
    this.root = root;
    this.titleText = titleText;
    this.topCard = topCard;
    this.topLabel = topLabel;
    this.bottomCard = bottomCard;
    this.bottomLabel = bottomLabel;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.iconImage = iconImage;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    // The parameter view is stored in recyclerview; this is the one field whose parameter name
    // differs from it.
    this.recyclerview = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerCardScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root needed by bind's
    // LinearLayout cast. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_card_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The order detail screen (layout recycler_card_screen). */
  @NonNull
  public static RecyclerCardScreenBinding bind(@NonNull View rootView) {
    // Each lookup is followed at once by its own check, so the first absent view in this sequence
    // throws and later ones are never searched. Assigning the generic result to a typed local
    // performs the cast, so a view of the wrong class fails at that assignment with a
    // ClassCastException.
    CustomTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.titleText));
    }
    MaterialCardView topCard = ViewBindings.findChildViewById(rootView, R.id.topCard);
    if (topCard == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.topCard));
    }
    MaterialTextView topLabel = ViewBindings.findChildViewById(rootView, R.id.topLabel);
    if (topLabel == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.topLabel));
    }
    MaterialCardView bottomCard = ViewBindings.findChildViewById(rootView, R.id.bottomCard);
    if (bottomCard == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.bottomCard));
    }
    MaterialTextView bottomLabel = ViewBindings.findChildViewById(rootView, R.id.bottomLabel);
    if (bottomLabel == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.bottomLabel));
    }
    LinearLayout firstRow = ViewBindings.findChildViewById(rootView, R.id.firstRow);
    if (firstRow == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.firstRow));
    }
    LinearLayout secondRow = ViewBindings.findChildViewById(rootView, R.id.secondRow);
    if (secondRow == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.secondRow));
    }
    CustomTextView valueOne = ViewBindings.findChildViewById(rootView, R.id.valueOne);
    if (valueOne == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.valueOne));
    }
    CustomTextView valueTwo = ViewBindings.findChildViewById(rootView, R.id.valueTwo);
    if (valueTwo == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.valueTwo));
    }
    // The order of these lookups only decides which missing view is reported first. The
    // constructor call names each local, so reordering the blocks cannot put a view into the wrong
    // field.
    RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
    if (recyclerview == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.recyclerview));
    }
    ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.iconImage));
    }
    CustomTextView valueThree = ViewBindings.findChildViewById(rootView, R.id.valueThree);
    if (valueThree == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.valueThree));
    }
    CustomTextView valueFour = ViewBindings.findChildViewById(rootView, R.id.valueFour);
    if (valueFour == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.valueFour));
    }
    LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, R.id.thirdRow);
    if (thirdRow == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.thirdRow));
    }
    // This is the last lookup; reaching the constructor means all fifteen views were found.
    LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, R.id.fourthRow);
    if (fourthRow == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.fourthRow));
    }
    // The root itself is not looked up but cast, so bind expects the layout's top view to be a
    // LinearLayout; any other root type throws a ClassCastException here.
    return new RecyclerCardScreenBinding((LinearLayout) rootView, titleText, topCard, topLabel,
        bottomCard, bottomLabel, firstRow, secondRow, valueOne, valueTwo, recyclerview, iconImage,
        valueThree, valueFour, thirdRow, fourthRow);
  }
}
