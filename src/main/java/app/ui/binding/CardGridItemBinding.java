package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardGridItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialCardView cardFour;

  /**
   * Arguments alternate types: icon, card, card, icon, card, label, card. The four cards share one
   * type, so a reordered call still compiles but binds the wrong card.
   */
  public CardGridItemBinding(@NonNull LinearLayout root, @NonNull ImageView iconOne,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull ImageView iconTwo, @NonNull MaterialCardView cardThree,
      @NonNull TextView labelText, @NonNull MaterialCardView cardFour) {
    this.root = root;
    this.iconOne = iconOne;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.iconTwo = iconTwo;
    this.cardThree = cardThree;
    this.labelText = labelText;
    this.cardFour = cardFour;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
