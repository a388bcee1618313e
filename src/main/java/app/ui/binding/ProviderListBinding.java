/*
 * Inflates activity_spinner_provider_picker and keeps its LinearLayout root, toolbar and provider
 * container. The one-argument inflate is a shortcut that produces a tree attached to no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

/**
 * Binding of SpinnerProviderPickerActivity (layout activity_spinner_provider_picker): the toolbar
 * and the container that takes one provider section (component_provider) per entry.
 */
public final class ProviderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout providerContainer;

  public ProviderListBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar,
      @NonNull LinearLayout providerContainer) {
    this.root = root;
    this.toolbar = toolbar;
    this.providerContainer = providerContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ProviderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_spinner_provider_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById is generic, so each result takes its type from the constructor parameter
    // without an explicit cast. A view of another type under that id fails with ClassCastException
    // at this call.
    return new ProviderListBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.provider_container));
  }

  @NonNull
  public static ProviderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no LayoutParams for the root. attachToParent false
    // keeps addView from running on that null parent.
    return inflate(inflater, null, false);
  }
}
