/*
 * Holds the views of a scrolling detail layout: a NestedScrollView root, a title, a
 * SimpleDraweeView, three LinearLayout panels, and body and footer texts. It is built only through
 * the constructor, which stores each argument in the field of the same name. getRoot returns the
 * scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {
    @NonNull public final NestedScrollView scrollView;

    @NonNull public final MaterialTextView titleText;

    @NonNull public final SimpleDraweeView photo;

    @NonNull public final LinearLayout firstPanel;

    @NonNull public final MaterialTextView bodyText;

    @NonNull public final LinearLayout secondPanel;

    @NonNull public final LinearLayout thirdPanel;

    @NonNull public final MaterialTextView footerText;

    /**
     * Same-typed arguments are told apart only by position. The texts are titleText second,
     * bodyText fifth and footerText last; the panels are fourth, sixth and seventh.
     */
    public ScrollDetailBinding(
            @NonNull NestedScrollView scrollView,
            @NonNull MaterialTextView titleText,
            @NonNull SimpleDraweeView photo,
            @NonNull LinearLayout firstPanel,
            @NonNull MaterialTextView bodyText,
            @NonNull LinearLayout secondPanel,
            @NonNull LinearLayout thirdPanel,
            @NonNull MaterialTextView footerText) {
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.photo = photo;
        this.firstPanel = firstPanel;
        this.bodyText = bodyText;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The scroll view is the root, so adding this one view to a parent brings every bound
        // child with it.
        return scrollView;
    }

}
