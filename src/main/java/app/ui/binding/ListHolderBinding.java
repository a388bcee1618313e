/*
 * Binds layout list_holder, a LinearLayout holding a RecyclerView with id listView. Both inflate
 * overloads end in bind, which also works on a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;

public final class ListHolderBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final RecyclerView listView;

    public ListHolderBinding(@NonNull LinearLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.listView = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ListHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload called with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the root's LayoutParams. Adding the view is done by addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Builds the binding from layout list_holder; a missing list throws, naming its id. */
    @NonNull
    public static ListHolderBinding bind(@NonNull View rootView) {
        // findChildViewById looks among rootView's children, so the list must sit below the root;
        // a root that is itself the list does not count.
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.listView);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.listView));
        }
        // The root cast comes after the list check, so a missing list is reported before a wrong
        // root type.
        return new ListHolderBinding((LinearLayout) rootView, list);
    }
}
