/*
 * Pairs a LinearLayout root with a RecyclerView list, both given to the constructor. getRoot
 * returns the root, and the list is read through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull public final RecyclerView list;

    public LinearRecyclerBinding(@NonNull LinearLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
