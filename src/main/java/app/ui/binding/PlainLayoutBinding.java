package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout that exposes only its LinearLayout root.
 */
public final class PlainLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public PlainLayoutBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
