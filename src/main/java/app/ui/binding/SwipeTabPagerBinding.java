package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View holder for a layout with a tab row, a pager and two lists. Its outermost view is a
 * LottieAnimatorSwipeRefreshLayout rather than a plain container.
 */
public final class SwipeTabPagerBinding implements ViewBinding {
    @NonNull
    public final LottieAnimatorSwipeRefreshLayout swipeRefresh;

    @NonNull public final TextView titleText;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final ViewPager2 pager;

    @NonNull public final LinearLayout firstPanel;

    @NonNull public final LinearLayout secondPanel;

    @NonNull public final LinearLayout thirdPanel;

    @NonNull public final RecyclerView firstList;

    @NonNull public final LinearLayout fourthPanel;

    @NonNull public final TextView firstLabel;

    @NonNull public final TextView secondLabel;

    @NonNull public final LinearLayout fifthPanel;

    @NonNull public final RecyclerView secondList;

    @NonNull public final ImageView icon;

    /**
     * Several parameters share a type: five LinearLayouts, two RecyclerViews and two TextViews. A
     * swapped argument still compiles and binds the wrong view to a field.
     */
    public SwipeTabPagerBinding(
            @NonNull LottieAnimatorSwipeRefreshLayout swipeRefresh,
            @NonNull TextView titleText,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 pager,
            @NonNull LinearLayout firstPanel,
            @NonNull LinearLayout secondPanel,
            @NonNull LinearLayout thirdPanel,
            @NonNull RecyclerView firstList,
            @NonNull LinearLayout fourthPanel,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull LinearLayout fifthPanel,
            @NonNull RecyclerView secondList,
            @NonNull ImageView icon) {
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.firstList = firstList;
        this.fourthPanel = fourthPanel;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.fifthPanel = fifthPanel;
        this.secondList = secondList;
        this.icon = icon;
    }

    /**
     * The swipe-refresh layout is the root here. Attaching or removing this binding's view moves
     * the whole refresh container, not just the pager inside it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return swipeRefresh;
    }

}
