/*
 * Inflates the message_sheet layout and holds its LinearLayout root together with the title text,
 * the message text and the positive button. Views are resolved once, in inflate.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the push-message sheet (MessageFragment): a title, a message and one button.
 */
public final class ReferralLayoutBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialButton positiveButton;

  public ReferralLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView messageText, @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which the cast below
    // needs. Attaching to parent is a separate, optional step.
    View rootView = inflater.inflate(R.layout.message_sheet, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The three children are found by id under the new root. titleText and messageText are both
    // MaterialTextView, so swapping them in this call would still compile.
    return new ReferralLayoutBinding((LinearLayout) rootView,
        (MaterialTextView) rootView.findViewById(R.id.titleText),
        (MaterialTextView) rootView.findViewById(R.id.messageText),
        (MaterialButton) rootView.findViewById(R.id.positiveButton));
  }
}
