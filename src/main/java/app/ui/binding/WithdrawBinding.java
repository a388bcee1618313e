/*
 * Binds the withdraw layout's ten views. Either inflate overload builds the tree without attaching
 * it, adds it to the parent when asked, and passes it to bind. bind looks up nine children one
 * after another and throws as soon as one is missing. The constructor keeps each view and copies
 * amountInput into two alias fields, so amountEditText, btnSubmit and amountInput are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binding of the withdraw screen (layout activity_withdraw): a LinearLayout root, the balance with
 * its show/hide and refresh icons, the user's bank with its status icon and the add and remove
 * rows, the amount, and the submit button. The screen and its dispatchers name the amount field
 * also amountEditText and btnSubmit.
 */
public final class WithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView balanceText;

  @NonNull
  public final ImageView balanceVisibilityImageView;

  @NonNull
  public final ImageView refreshImageView;

  /**
   * Assigning the lookup result to this type casts it. The view under etCommonEditText must be an
   * EditText or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText etCommonEditText;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final LinearLayout addBankLinearLayout;

  @NonNull
  public final LinearLayout removeBankLayout;

  @NonNull
  public final CustomSpinnerEditText amountInput;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Alias fields take no constructor argument. The ten-parameter constructor fills twelve fields,
   * and the last two equal amountInput.
   */
  @NonNull
  public final CustomSpinnerEditText amountEditText;

  @NonNull
  public final CustomSpinnerEditText btnSubmit;

  public WithdrawBinding(@NonNull LinearLayout root, @NonNull MaterialTextView balanceText, @NonNull ImageView balanceVisibilityImageView, @NonNull ImageView refreshImageView, @NonNull EditText etCommonEditText, @NonNull ImageView statusImageView, @NonNull LinearLayout addBankLinearLayout, @NonNull LinearLayout removeBankLayout, @NonNull CustomSpinnerEditText amountInput, @NonNull MaterialButton submitButton) {
    this.root = root;
    this.balanceText = balanceText;
    this.balanceVisibilityImageView = balanceVisibilityImageView;
    this.refreshImageView = refreshImageView;
    this.etCommonEditText = etCommonEditText;
    this.statusImageView = statusImageView;
    this.addBankLinearLayout = addBankLinearLayout;
    this.removeBankLayout = removeBankLayout;
    this.amountInput = amountInput;
    this.submitButton = submitButton;
    this.amountEditText = amountInput;
    this.btnSubmit = amountInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater make the root's layout params for
    // that parent while still returning the layout's own root. bind needs that root to cast to
    // LinearLayout; attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // Each lookup is checked before the next, in field order. For example, if refreshImageView is
    // absent, the exception names it and statusImageView onward are not searched.
    // findChildViewById searches the root's descendants, so the root's own id never matches.
    MaterialTextView balanceText = ViewBindings.findChildViewById(rootView, R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.balanceText));
    }
    ImageView balanceVisibilityImageView = ViewBindings.findChildViewById(rootView, R.id.balanceVisibilityImageView);
    if (balanceVisibilityImageView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.balanceVisibilityImageView));
    }
    ImageView refreshImageView = ViewBindings.findChildViewById(rootView, R.id.refreshImageView);
    if (refreshImageView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.refreshImageView));
    }
    EditText etCommonEditText = ViewBindings.findChildViewById(rootView, R.id.etCommonEditText);
    if (etCommonEditText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.etCommonEditText));
    }
    ImageView statusImageView = ViewBindings.findChildViewById(rootView, R.id.statusImageView);
    if (statusImageView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.statusImageView));
    }
    LinearLayout addBankLinearLayout = ViewBindings.findChildViewById(rootView, R.id.addBankLinearLayout);
    if (addBankLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.addBankLinearLayout));
    }
    LinearLayout removeBankLayout = ViewBindings.findChildViewById(rootView, R.id.removeBankLayout);
    if (removeBankLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.removeBankLayout));
    }
    CustomSpinnerEditText amountInput = ViewBindings.findChildViewById(rootView, R.id.amountInput);
    if (amountInput == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.amountInput));
    }
    MaterialButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
    if (submitButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.submitButton));
    }
    // The root is cast rather than looked up. A layout whose root is not a LinearLayout throws
    // ClassCastException here, after all nine lookups have passed.
    return new WithdrawBinding((LinearLayout) rootView, balanceText, balanceVisibilityImageView, refreshImageView, etCommonEditText, statusImageView, addBankLinearLayout, removeBankLayout, amountInput, submitButton);
  }
}
