/*
 * Binds a LottieAnimatorSwipeRefreshLayout root to the RecyclerView inside it with id list. bind
 * first casts the given view to the refresh layout, then requires the list, throwing
 * NullPointerException that names the id when it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.my4d.R;
import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeRecyclerBinding implements ViewBinding {
    @NonNull
    public final LottieAnimatorSwipeRefreshLayout swipeRefresh;

    @NonNull public final RecyclerView list;

    public SwipeRecyclerBinding(
            @NonNull LottieAnimatorSwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView list) {
        this.swipeRefresh = swipeRefresh;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return swipeRefresh;
    }

    @NonNull
    public static SwipeRecyclerBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a wrong root type throws ClassCastException even
        // when the list exists.
        LottieAnimatorSwipeRefreshLayout swipeRefresh =
                (LottieAnimatorSwipeRefreshLayout) rootView;

        // Searched among rootView's children, so the list must be a descendant of the refresh
        // layout.
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.list));
        }

        return new SwipeRecyclerBinding(swipeRefresh, list);
    }

}
