/*
 * Keeps a LinearLayout root, two inner LinearLayout panels and one EditText. All are supplied
 * through the constructor, since this class has no inflate or bind of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final LinearLayout firstPanel;

    @NonNull public final EditText input;

    @NonNull public final LinearLayout secondPanel;

    public EditFormBinding(

            @NonNull LinearLayout root,

            @NonNull LinearLayout firstPanel,

            @NonNull RecyclerView list,

            @NonNull EditText input,

            @NonNull LinearLayout secondPanel) {
        this.root = root;
        this.firstPanel = firstPanel;
        this.input = input;
        this.secondPanel = secondPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the first constructor argument, the LinearLayout the caller inflated.
        return root;
    }

}
