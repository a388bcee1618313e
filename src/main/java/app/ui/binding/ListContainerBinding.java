/*
 * Inflates activity_custom_app_name_and_icon and exposes its LinearLayout root and the
 * RecyclerView with id recyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.my4d.R;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final RecyclerView recyclerView;

    public ListContainerBinding(@NonNull LinearLayout root, @NonNull RecyclerView list) {
        this.root = root;
        // The list parameter is stored under the name recyclerView.
        this.recyclerView = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ListContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are not turned into
        // LayoutParams until the view is added to one.
        View rootView = inflater.inflate(R.layout.activity_custom_app_name_and_icon, null, false);
        return new ListContainerBinding((LinearLayout) rootView, (RecyclerView) rootView.findViewById(R.id.recyclerView));
    }
}
