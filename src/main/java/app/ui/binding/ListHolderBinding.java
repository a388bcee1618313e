package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only exposed view is its LinearLayout root.
 */
public final class ListHolderBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    public ListHolderBinding(@NonNull LinearLayout root, @NonNull RecyclerView list) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
