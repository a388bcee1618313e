/*
 * Inflates fragment_dialog_message and wraps only its LinearLayout root, so children are reached
 * through root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static PlainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is named by its full R path. parent supplies LayoutParams only; attaching
        // happens in the addView below, which needs a non-null parent.
        View rootView = inflater.inflate(com.evneren.my4d.R.layout.fragment_dialog_message, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new PlainLayoutBinding((LinearLayout) rootView);
    }

}
