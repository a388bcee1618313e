package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.common.view.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A card screen with a title, two labelled cards, four value texts and four rows. topCard with
 * topLabel and bottomCard with bottomLabel are passed as adjacent pairs.
 */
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

  /**
   * This constructor takes sixteen positional arguments. valueOne through valueFour and firstRow
   * through fourthRow repeat types, so position alone decides the wiring. valueThree and valueFour
   * come after iconImage, not beside valueTwo.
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
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
