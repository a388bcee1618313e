package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.evneren.my4d.common.view.CustomSpinnerEditText

/*
 * The names app.auth.ObserverDispatcher's branches give the views of the bindings they take.
 * Kind 4 styles the main screen's home tab (MainActivity's homeMenu): GridSlotsBinding's slot 1 is
 * the home indicator, icon, layout and text, in MainActivity's constructor order.
 */
val GridSlotsBinding.iconImageView: ImageView get() = homeIcon
val GridSlotsBinding.titleTextView: TextView get() = homeText
val GridSlotsBinding.dividerView: View get() = homeDivider

/* Kind 2: the announcement dialog's pager (TabPagerScreenBinding, AnnouncementFragment's layout). */
val TabPagerScreenBinding.viewPager: ViewPager2 get() = pager

/* Kind 6: the order detail's bet list row, shown when the order has bets. */
val RecyclerCardScreenBinding.contentLayout: LinearLayout get() = firstRow

/* The last kind: the edit-profile form's first field (the name) shows the validation it is given. */
val MultiSpinnerBinding.inputEditText: CustomSpinnerEditText get() = nameEditText

/* app.dispatch.ActionDispatcher 9: the splash's version label. */
val SplashBinding.labelTextView: TextView get() = versionTextView
