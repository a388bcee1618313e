/*
 * Groups nineteen text views and one inner LinearLayout of a screen as public final fields, so the
 * screen can fill them without looking each one up. There is no inflate or bind method here:
 * whoever constructs the binding must already hold every view, and the fields are only as valid as
 * the arguments passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class DrawResultDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView drawTimeText;

  @NonNull
  public final MaterialTextView firstPrizeText;

  @NonNull
  public final MaterialTextView secondPrizeText;

  @NonNull
  public final MaterialTextView thirdPrizeText;

  @NonNull
  public final MaterialTextView numberText;

  @NonNull
  public final MaterialTextView totalText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView resultText;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final MaterialTextView noteText;

  @NonNull
  public final MaterialTextView countText;

  @NonNull
  public final MaterialTextView rangeText;

  @NonNull
  public final MaterialTextView typeText;

  @NonNull
  public final MaterialTextView codeText;

  @NonNull
  public final MaterialTextView marketText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView ticketText;

  @NonNull
  public final MaterialTextView balanceText;

  /**
   * Every argument is stored unchanged in the field of the same name. detailLayout, the only
   * non-text child, sits between priceText and noteText. Callers must pass views in exactly this
   * sequence, because nearly all share one type and a swap still compiles.
   */
  public DrawResultDetailBinding(@NonNull LinearLayout root, @NonNull MaterialTextView dateText,
      @NonNull MaterialTextView drawTimeText, @NonNull MaterialTextView firstPrizeText,
      @NonNull MaterialTextView secondPrizeText, @NonNull MaterialTextView thirdPrizeText,
      @NonNull MaterialTextView numberText, @NonNull MaterialTextView totalText,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView resultText,
      @NonNull MaterialTextView priceText, @NonNull LinearLayout detailLayout,
      @NonNull MaterialTextView noteText, @NonNull MaterialTextView countText,
      @NonNull MaterialTextView rangeText, @NonNull MaterialTextView typeText,
      @NonNull MaterialTextView codeText, @NonNull MaterialTextView marketText,
      @NonNull MaterialTextView timeText, @NonNull MaterialTextView ticketText,
      @NonNull MaterialTextView balanceText) {
    this.root = root;
    this.dateText = dateText;
    this.drawTimeText = drawTimeText;
    this.firstPrizeText = firstPrizeText;
    this.secondPrizeText = secondPrizeText;
    this.thirdPrizeText = thirdPrizeText;
    this.numberText = numberText;
    this.totalText = totalText;
    this.statusText = statusText;
    this.resultText = resultText;
    this.priceText = priceText;
    this.detailLayout = detailLayout;
    this.noteText = noteText;
    this.countText = countText;
    this.rangeText = rangeText;
    this.typeText = typeText;
    this.codeText = codeText;
    this.marketText = marketText;
    this.timeText = timeText;
    this.ticketText = ticketText;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer LinearLayout, the view a caller places on screen; the other fields are its
    // children.
    return root;
  }
}
