/*
 * Inflates swipe_tab_pager, whose root is a LottieAnimatorSwipeRefreshLayout holding a tab strip,
 * a ViewPager2, several LinearLayout panels, two RecyclerViews, labels and icons. inflate fetches
 * each child with findViewById and passes them to the constructor. The constructor stores them and
 * then copies seven of them into second-name fields. The two names of a view hold one instance, so
 * visibility or listeners set through either apply to both.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.my4d.R;
import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeTabPagerBinding implements ViewBinding {
    @NonNull
    public final LottieAnimatorSwipeRefreshLayout swipeRefresh;

    @NonNull public final TextView titleText;

    /**
     * Looked up by the vHomeTabLayout id and aliased under that name.
     */
    @NonNull public final TabLayout tabLayout;

    @NonNull public final ViewPager2 pager;

    /**
     * firstPanel to thirdPanel come from the ids cyraDexLinearLayout, betTwoLinearLayout and
     * betThreeLinearLayout, whose names the aliases reuse.
     */
    @NonNull public final LinearLayout firstPanel;

    @NonNull public final LinearLayout secondPanel;

    @NonNull public final LinearLayout thirdPanel;

    @NonNull public final RecyclerView firstList;

    /**
     * Comes from the orderLayout id; fifthPanel comes from listLayout.
     */
    @NonNull public final LinearLayout fourthPanel;

    @NonNull public final TextView firstLabel;

    @NonNull public final TextView secondLabel;

    @NonNull public final LinearLayout fifthPanel;

    @NonNull public final RecyclerView secondList;

    @NonNull public final ImageView icon;

    /** The home tab's scrolling message, its refresh icon and the banner's loading view. */
    @NonNull public final TextView thirdLabel;

    @NonNull public final ImageView refreshImageView;

    /**
     * Typed as plain View, so callers can change its visibility but need a cast for anything
     * specific to its widget class.
     */
    @NonNull public final View pbHomeBanner;

    /** The names the home tab and its dispatcher branches give the views above. */
    @NonNull public final TabLayout vHomeTabLayout;

    @NonNull public final ViewPager2 vHomeViewPager2;

    @NonNull public final LinearLayout cyraDexLinearLayout;

    @NonNull public final LinearLayout betTwoLinearLayout;

    @NonNull public final LinearLayout betThreeLinearLayout;

    @NonNull public final LinearLayout orderLayout;

    @NonNull public final LinearLayout listLayout;

    /**
     * Seventeen arguments in this fixed order. The four TextViews, five LinearLayouts, two
     * RecyclerViews and two ImageViews each share a type, so only position separates them.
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
            @NonNull ImageView icon,
            @NonNull TextView thirdLabel,
            @NonNull ImageView refreshImageView,
            @NonNull View pbHomeBanner) {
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
        this.thirdLabel = thirdLabel;
        this.refreshImageView = refreshImageView;
        this.pbHomeBanner = pbHomeBanner;
        // Alias block: each alias gets the parameter reference, so vHomeViewPager2 and pager
        // cannot point at different pagers.
        this.vHomeTabLayout = tabLayout;
        this.vHomeViewPager2 = pager;
        this.cyraDexLinearLayout = firstPanel;
        this.betTwoLinearLayout = secondPanel;
        this.betThreeLinearLayout = thirdPanel;
        this.orderLayout = fourthPanel;
        this.listLayout = fifthPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return swipeRefresh;
    }

    @NonNull
    public static SwipeTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams. If attachToParent is true, parent must be non-null
        // for the addView below.
        View rootView = inflater.inflate(R.layout.swipe_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Argument order must match the constructor. The root cast throws ClassCastException if
        // the layout's root is another type, and each child cast fails the same way for a child of
        // the wrong type.
        return new SwipeTabPagerBinding((LottieAnimatorSwipeRefreshLayout) rootView,
                (TextView) rootView.findViewById(R.id.titleText),
                (TabLayout) rootView.findViewById(R.id.vHomeTabLayout),
                (ViewPager2) rootView.findViewById(R.id.vHomeViewPager2),
                (LinearLayout) rootView.findViewById(R.id.cyraDexLinearLayout),
                (LinearLayout) rootView.findViewById(R.id.betTwoLinearLayout),
                (LinearLayout) rootView.findViewById(R.id.betThreeLinearLayout),
                (RecyclerView) rootView.findViewById(R.id.firstList),
                (LinearLayout) rootView.findViewById(R.id.orderLayout),
                (TextView) rootView.findViewById(R.id.firstLabel),
                (TextView) rootView.findViewById(R.id.secondLabel),
                (LinearLayout) rootView.findViewById(R.id.listLayout),
                (RecyclerView) rootView.findViewById(R.id.secondList),
                (ImageView) rootView.findViewById(R.id.icon),
                (TextView) rootView.findViewById(R.id.thirdLabel),
                (ImageView) rootView.findViewById(R.id.refreshImageView),
                rootView.findViewById(R.id.pbHomeBanner));
    }
}
