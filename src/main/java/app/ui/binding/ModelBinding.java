/*
 * Inflates account_service and binds its LinearLayout root with three text views, the
 * CustomSpinnerEditText amount field and the submit button, each found by id. The binding only
 * holds these views and has no logic of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;
import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the tips dialog (app.callback2.AccountService): the tips title and message, the
 * user's phone number, the amount to give and the button that sends it.
 */
public final class ModelBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialTextView phoneTextView;

  @NonNull
  public final CustomSpinnerEditText amountInput;

  @NonNull
  public final MaterialButton submitButton;

  public ModelBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView messageText, @NonNull MaterialTextView phoneTextView,
      @NonNull CustomSpinnerEditText amountInput, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.phoneTextView = phoneTextView;
    this.amountInput = amountInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets the inflater take layout params from parent and still
    // return this root; attachToParent true needs a non-null parent.
    View rootView = inflater.inflate(R.layout.account_service, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The three MaterialTextView arguments are positional, so swapping titleText and messageText
    // compiles but shows each text in the other's place. The amountInput view must be a
    // CustomSpinnerEditText or a subclass, or its cast throws.
    return new ModelBinding((LinearLayout) rootView,
        (MaterialTextView) rootView.findViewById(R.id.titleText),
        (MaterialTextView) rootView.findViewById(R.id.messageText),
        (MaterialTextView) rootView.findViewById(R.id.phoneTextView),
        (CustomSpinnerEditText) rootView.findViewById(R.id.amountInput),
        (MaterialButton) rootView.findViewById(R.id.submitButton));
  }
}
