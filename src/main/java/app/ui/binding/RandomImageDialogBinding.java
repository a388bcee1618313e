/*
 * Inflates random_image_dialog once and stores its LinearLayout root, title text, image, list and
 * two buttons as final fields, so the sheet's code reads them directly. There is no bind method:
 * views are resolved only inside inflate, from the tree it has just created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the hot-random sheet (RandomImageDialogFragment): its title, the random image, the
 * numbers list and the dream-library and blog buttons.
 */
public final class RandomImageDialogBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final ImageView randomImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton dreamLibraryButton;

  @NonNull
  public final MaterialButton blogButton;

  public RandomImageDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleTextView,
      @NonNull ImageView randomImageView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton dreamLibraryButton, @NonNull MaterialButton blogButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.randomImageView = randomImageView;
    this.recyclerView = recyclerView;
    this.dreamLibraryButton = dreamLibraryButton;
    this.blogButton = blogButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than the parent. When
    // attachToParent is set, the root is added to parent afterwards.
    View rootView = inflater.inflate(R.layout.random_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Every child is found by id beneath the new root and cast to its field's type. A view with a
    // different type under one of these ids throws ClassCastException.
    return new RandomImageDialogBinding((LinearLayout) rootView,
        (MaterialTextView) rootView.findViewById(R.id.titleTextView),
        (ImageView) rootView.findViewById(R.id.randomImageView),
        (RecyclerView) rootView.findViewById(R.id.recyclerView),
        (MaterialButton) rootView.findViewById(R.id.dreamLibraryButton),
        (MaterialButton) rootView.findViewById(R.id.blogButton));
  }
}
