/*
 * Inflates event_product and wraps its LinearLayout root with the Fresco SimpleDraweeView for the
 * logo and the two Material buttons, each found by id. The public constructor also accepts views a
 * caller already has.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the home product sheet (EventProductFragment): the product's logo and its play and
 * demo buttons.
 */
public final class EventProductBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView logoImageView;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final MaterialButton demoButton;

  public EventProductBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView logoImageView,
      @NonNull MaterialButton playButton, @NonNull MaterialButton demoButton) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.playButton = playButton;
    this.demoButton = demoButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching still gives parent-based layout params; attaching when asked
    // needs a non-null parent.
    View rootView = inflater.inflate(R.layout.event_product, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The arguments are positional: playButton comes before demoButton, and both are
    // MaterialButton, so swapping the two ids compiles but gives each button the other's role.
    // Each cast throws if the view under that id has another type.
    return new EventProductBinding((LinearLayout) rootView,
        (SimpleDraweeView) rootView.findViewById(R.id.logoImageView),
        (MaterialButton) rootView.findViewById(R.id.playButton),
        (MaterialButton) rootView.findViewById(R.id.demoButton));
  }
}
