/*
 * Inflates or wraps the payment-method layout and checks that its three required children exist,
 * so callers can use the fields without null checks. Both inflate overloads inflate the layout
 * detached and end in bind. bind looks up each child by id and throws on the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;

/**
 * Binding of the payment-method picker (layout activity_form): a LinearLayout root, the search
 * field, the row that clears it, and the list of payment methods.
 */
public final class ActivityFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText searchEditView;

  @NonNull
  public final LinearLayout clearLinearLayout;

  @NonNull
  public final RecyclerView deposit;

  public ActivityFormBinding(@NonNull LinearLayout root, @NonNull EditText searchEditView, @NonNull LinearLayout clearLinearLayout, @NonNull RecyclerView deposit) {
    this.root = root;
    this.searchEditView = searchEditView;
    this.clearLinearLayout = clearLinearLayout;
    this.deposit = deposit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters from the
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_form, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormBinding bind(@NonNull View rootView) {
    // findChildViewById searches rootView's descendants by id. A null result means the layout
    // lacks the view, and the exception names that id's resource name.
    EditText searchEditView = ViewBindings.findChildViewById(rootView, R.id.searchEditView);
    if (searchEditView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.searchEditView));
    }
    LinearLayout clearLinearLayout = ViewBindings.findChildViewById(rootView, R.id.clearLinearLayout);
    if (clearLinearLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.clearLinearLayout));
    }
    RecyclerView deposit = ViewBindings.findChildViewById(rootView, R.id.deposit);
    if (deposit == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.deposit));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new ActivityFormBinding((LinearLayout) rootView, searchEditView, clearLinearLayout, deposit);
  }
}
