/*
 * Inflates the fragment_status layout and binds its NestedScrollView root together with a
 * SimpleDraweeView, three LinearLayout panels and a MaterialTextView. The single inflate method
 * both inflates and looks up the children; there is no separate bind for an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evneren.my4d.R;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageScrollBinding implements ViewBinding {
    @NonNull public final NestedScrollView scrollView;

    @NonNull public final SimpleDraweeView photo;

    @NonNull public final LinearLayout firstPanel;

    @NonNull public final LinearLayout secondPanel;

    @NonNull public final LinearLayout thirdPanel;

    @NonNull public final MaterialTextView bodyText;

    public ImageScrollBinding(
            @NonNull NestedScrollView scrollView,
            @NonNull SimpleDraweeView photo,
            @NonNull LinearLayout firstPanel,
            @NonNull LinearLayout secondPanel,
            @NonNull LinearLayout thirdPanel,
            @NonNull MaterialTextView bodyText) {
        this.scrollView = scrollView;
        this.photo = photo;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The NestedScrollView cast from the inflated view is the root.
        return scrollView;
    }

    @NonNull
    public static ImageScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; attaching is left to the check below.
        View rootView = inflater.inflate(R.layout.fragment_status, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Children are found with findViewById and cast in constructor order: photo, firstPanel,
        // secondPanel, thirdPanel, bodyText. A child of another type throws ClassCastException at
        // its cast.
        return new ImageScrollBinding((NestedScrollView) rootView,
                (SimpleDraweeView) rootView.findViewById(R.id.photo),
                (LinearLayout) rootView.findViewById(R.id.firstPanel),
                (LinearLayout) rootView.findViewById(R.id.secondPanel),
                (LinearLayout) rootView.findViewById(R.id.thirdPanel),
                (MaterialTextView) rootView.findViewById(R.id.bodyText));
    }
}
