package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a leading icon, title text and a trailing arrow icon for one row, rooted at a
 * LinearLayout.
 */
public final class IconTextBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final ImageView icon;

    @NonNull public final MaterialTextView titleText;

    @NonNull public final ImageView arrowIcon;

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
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
