/*
 * Wraps a RelativeLayout root, supplied together with a RecyclerView through the constructor;
 * getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RelativeRecyclerBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;

    public RelativeRecyclerBinding(@NonNull RelativeLayout root, @NonNull RecyclerView list) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The ViewBinding interface types this as View, though the field is a RelativeLayout.
        return root;
    }

}
