package app.dispatch

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import app.dialog.MessageFragment
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity

/*
 * The names ResultConsumer's and CallbackDispatcher's branches give members of other screens.
 * ResultConsumer 10 asks for POST_NOTIFICATIONS as ResultHandler2 8 does; once granted (or not
 * needed), startup goes on through the splash's permission trigger.
 */
val CustomSplashScreenActivity.continueRelay get() = permissionGrantedTrigger

/* CallbackDispatcher 0: the message sheet's context. */
fun MessageFragment.requireHostContext(): Context = requireContext()

/* ResultConsumer 24: the blog's category pager turns to a page. */
fun ViewPager2.showPage(item: Int, smoothScroll: Boolean) = setCurrentItem(item, smoothScroll)
