package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import F0.a_2;

/**
 * Binding for a layout that exposes only its LinearLayout root.
 */
public final class PlainLayoutBinding implements a_2 {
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
