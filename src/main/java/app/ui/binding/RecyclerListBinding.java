package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import F0.a_2;

/**
 * Binding whose only exposed view is its LinearLayout root.
 */
public final class RecyclerListBinding implements a_2 {
    @NonNull public final LinearLayout root;

    public RecyclerListBinding(@NonNull LinearLayout root, @NonNull RecyclerView list) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
