/*
 * Binds the transfer layout's views for the screen. Either inflate overload builds the tree
 * detached, adds it to the parent only on request, and passes it to bind. bind looks up each
 * required view in turn and throws on the first one missing. The constructor stores each view
 * once, then copies the two input views into the alias fields. phoneEditText and input are
 * therefore the same object as mobileInput, and amountEditText and btnSubmit the same as
 * amountInput.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;
import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the transfer screen (layout activity_transfer): a LinearLayout root, the balance,
 * the target's mobile with its country code, the amount, and the transfer button. The screen and
 * its dispatchers name the mobile field also phoneEditText and input, and the amount field also
 * amountEditText and btnSubmit.
 */
public final class TransferBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView balanceText;

  @NonNull
  public final CustomSpinnerEditText mobileInput;

  @NonNull
  public final CustomSpinnerEditText amountInput;

  @NonNull
  public final MaterialButton transferButton;

  /**
   * Aliases take no constructor argument; they are filled from mobileInput and amountInput, so the
   * five constructor arguments give nine fields.
   */
  @NonNull
  public final CustomSpinnerEditText phoneEditText;

  @NonNull
  public final CustomSpinnerEditText input;

  @NonNull
  public final CustomSpinnerEditText amountEditText;

  @NonNull
  public final CustomSpinnerEditText btnSubmit;

  public TransferBinding(@NonNull LinearLayout root, @NonNull MaterialTextView balanceText,
      @NonNull CustomSpinnerEditText mobileInput, @NonNull CustomSpinnerEditText amountInput,
      @NonNull MaterialButton transferButton) {
    this.root = root;
    this.balanceText = balanceText;
    this.mobileInput = mobileInput;
    this.amountInput = amountInput;
    this.transferButton = transferButton;
    this.phoneEditText = mobileInput;
    this.input = mobileInput;
    this.amountEditText = amountInput;
    this.btnSubmit = amountInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no parent-made layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception names the view that failed first. For
    // example, if balanceText and mobileInput are found but amountInput is not, the message names
    // amountInput, and transferButton is never looked for.
    int id = R.id.balanceText;
    MaterialTextView balanceText = ViewBindings.findChildViewById(rootView, id);
    if (balanceText != null) {
      id = R.id.mobileInput;
      CustomSpinnerEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput != null) {
        id = R.id.amountInput;
        CustomSpinnerEditText amountInput = ViewBindings.findChildViewById(rootView, id);
        if (amountInput != null) {
          id = R.id.transferButton;
          MaterialButton transferButton = ViewBindings.findChildViewById(rootView, id);
          if (transferButton != null) {
            return new TransferBinding((LinearLayout) rootView, balanceText, mobileInput,
                amountInput, transferButton);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
