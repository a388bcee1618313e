/*
 * Binds the title bar layout's LinearLayout root and its title text. inflate is the only entry
 * point: it builds the tree detached, optionally adds it to the parent, and builds the binding
 * itself.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a title bar (app.dispatch.DispatchCallback kind 23 sets its title text).
 */
public final class TitleBarBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  public TitleBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The title is found with findViewById on the fresh root, which searches the root and its
    // descendants.
    return new TitleBarBinding((LinearLayout) rootView,
        (MaterialTextView) rootView.findViewById(R.id.titleText));
  }
}
