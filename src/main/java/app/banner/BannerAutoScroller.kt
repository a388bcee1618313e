package app.banner

import androidx.viewpager2.widget.ViewPager2
import app.widget.OptionPicker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Moves the home banner pager to the next banner every [SCROLL_SECONDS] seconds, back to the first
 * after the last, until [disposable] is disposed (the home tab does so before making a new one).
 */
class BannerAutoScroller(pager: ViewPager2, banners: List<String>?, scheduler: Scheduler) : OptionPicker<String>() {
    init {
        val count = banners?.size ?: 0
        disposable = Observable.interval(SCROLL_SECONDS, SCROLL_SECONDS, TimeUnit.SECONDS, scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (count > 0) pager.setCurrentItem((pager.currentItem + 1) % count, true) }
    }

    companion object {
        const val SCROLL_SECONDS = 3L
    }
}
