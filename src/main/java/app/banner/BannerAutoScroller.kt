package app.banner

import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.MultiCallback
import app.widget.OptionPicker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * The home banner carousel: every [SCROLL_SECONDS] seconds app.ui.adapter.MultiCallback kind 6 moves
 * [viewPager] to the next of [items], back to the first after the last, until [disposable] is disposed
 * (the home tab does so before making a new one).
 */
class BannerAutoScroller(val viewPager: ViewPager2, val items: List<String>?, scheduler: Scheduler) : OptionPicker<String>() {
    init {
        disposable = Observable.interval(SCROLL_SECONDS, SCROLL_SECONDS, TimeUnit.SECONDS, scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MultiCallback(this, 6))
    }

    companion object {
        const val SCROLL_SECONDS = 3L
    }
}
