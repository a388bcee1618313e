/*
 * Binds a toolbar row: a LinearLayout root holding two ImageViews and two MaterialTextViews. bind
 * casts the given root and fetches each child with findViewById. Three getters expose stored views
 * under other names and return the same instances as the public fields.
 */
package app.ui.binding;

import android.view.View;
import com.evneren.my4d.R;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final ImageView icon;

    @NonNull public final MaterialTextView titleText;

    @NonNull public final ImageView arrowIcon;

    /** The second text, the toolbar's message. */
    @NonNull public final MaterialTextView messageText;

    public IconTextBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView icon,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView text,
            @NonNull ImageView arrowIcon) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        // messageText takes the fourth argument, text. The constructor's order is root, icon,
        // titleText, text, arrowIcon, which differs from the field order.
        this.messageText = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    /** The CyraDex toolbar's views under the names its screen gives them. */
    @NonNull public MaterialTextView getTitleTextView() { return titleText; }
    /**
     * In bind, icon is filled from the backImageView id, so this getter and the field return one
     * view.
     */
    @NonNull public ImageView getBackImageView() { return icon; }
    /**
     * In bind, arrowIcon comes from the toolbarRefreshImageView id.
     */
    @NonNull public ImageView getToolbarRefreshImageView() { return arrowIcon; }

    /** Builds the binding from the toolbar's inflated root (layout main_screen's toolbarLayout). */
    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        // Arguments follow constructor order, so the toolbarMessageText view lands in messageText.
        // The root cast throws ClassCastException if rootView is not a LinearLayout.
        return new IconTextBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.backImageView),
                (MaterialTextView) rootView.findViewById(R.id.titleTextView),
                (MaterialTextView) rootView.findViewById(R.id.toolbarMessageText),
                (ImageView) rootView.findViewById(R.id.toolbarRefreshImageView));
    }

}
