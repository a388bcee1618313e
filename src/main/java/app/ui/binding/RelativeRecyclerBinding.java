package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import F0.a_2;

/**
 * Binding whose only exposed view is its RelativeLayout root, which getRoot returns.
 */
public final class RelativeRecyclerBinding implements a_2 {
    @NonNull public final RelativeLayout root;

    public RelativeRecyclerBinding(@NonNull RelativeLayout root, @NonNull RecyclerView list) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
