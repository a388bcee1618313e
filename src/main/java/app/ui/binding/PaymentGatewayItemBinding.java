/*
 * Builds a holder for the payment_gateway_item layout. inflate creates the tree and hands its
 * FrameLayout root to bind, which finds the card, the icon drawee and the name text. bind fails
 * fast if any of the three is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

/**
 * A payment-gateway cell of the deposit screen: a card with the gateway's icon and name.
 */
public final class PaymentGatewayItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView name;

  public PaymentGatewayItemBinding(@NonNull FrameLayout root, @NonNull MaterialCardView cardView,
      @NonNull SimpleDraweeView icon, @NonNull TextView name) {
    this.root = root;
    this.cardView = cardView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PaymentGatewayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_gateway_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentGatewayItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so when a lookup returns null the
    // exception below names that view. The checks run card_view, icon, name in that order and stop
    // at the first miss.
    int id = R.id.card_view;
    MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
    if (cardView != null) {
      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name != null) {
          return new PaymentGatewayItemBinding((FrameLayout) rootView, cardView, icon, name);
        }
      }
    }
    // Reached only when a lookup returned null. Example: if card_view and icon are found but name
    // is missing, id is left at R.id.name, and the message ends with that id's resource name, in
    // the form package:id/name.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
