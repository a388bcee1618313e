/*
 * Binds a payment_method_item row. inflate creates the layout and passes its root to bind, which
 * resolves the flag drawee and the label text and wraps them with the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A payment-method row of the deposit picker: the currency's flag and its label.
 */
public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SimpleDraweeView flag;

  @NonNull
  public final TextView label;

  public PaymentMethodItemBinding(@NonNull LinearLayout root, @NonNull SimpleDraweeView flag,
      @NonNull TextView label) {
    this.root = root;
    this.flag = flag;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    // The lookups run flag, then label, and id is updated before each. A missing view is therefore
    // the one named in the thrown message: a found flag with an absent label reports the label id.
    int id = R.id.flag;
    SimpleDraweeView flag = ViewBindings.findChildViewById(rootView, id);
    if (flag != null) {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
        // Casting the root requires bind to receive the layout's own LinearLayout root, not a
        // child or another item layout.
        return new PaymentMethodItemBinding((LinearLayout) rootView, flag, label);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
