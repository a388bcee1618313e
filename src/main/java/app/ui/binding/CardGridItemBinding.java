/*
 * Wraps one inflated layout with typed references to its two icons, four cards and a label.
 * inflate builds the hierarchy and defers to bind, which looks up each child in a fixed order and
 * either returns a complete binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evneren.my4d.R;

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

  @NonNull
  public static CardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which the
    // LinearLayout cast in bind needs; parent must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.card_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The wallet card of the dashboard (layout card_grid_item). */
  @NonNull
  public static CardGridItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at any failure it still holds the id whose lookup
    // returned null, and the single throw below relies on that to name the right view. For
    // example, if iconOne and cardOne are found but cardTwo is not, control falls out of the
    // nesting with id equal to R.id.cardTwo.
    int id = R.id.iconOne;
    ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
    if (iconOne != null) {
      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne != null) {
        id = R.id.cardTwo;
        MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
        if (cardTwo != null) {
          id = R.id.iconTwo;
          ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
          if (iconTwo != null) {
            id = R.id.cardThree;
            MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
            if (cardThree != null) {
              id = R.id.labelText;
              TextView labelText = ViewBindings.findChildViewById(rootView, id);
              if (labelText != null) {
                id = R.id.cardFour;
                MaterialCardView cardFour = ViewBindings.findChildViewById(rootView, id);
                if (cardFour != null) {
                  return new CardGridItemBinding((LinearLayout) rootView, iconOne, cardOne, cardTwo,
                      iconTwo, cardThree, labelText, cardFour);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; lookups after the failed one are never
    // attempted, so only the first missing view is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
