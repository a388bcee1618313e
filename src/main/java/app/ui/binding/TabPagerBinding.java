/*
 * Binds a RelativeLayout root holding a TabLayout with id tab_layout and a ViewPager2 with id
 * pager. bind requires both, throwing NullPointerException that names the first missing id, and
 * casts the root last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.my4d.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final ViewPager2 pager;

    public TabPagerBinding(@NonNull RelativeLayout root, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // findChildViewById searches rootView's children; the tab layout is checked before the
        // pager.
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.tab_layout));
        }

        ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.pager));
        }

        // The RelativeLayout cast runs after both lookups, so missing children are reported before
        // a wrong root type.
        return new TabPagerBinding((RelativeLayout) rootView, tabLayout, pager);
    }
}
