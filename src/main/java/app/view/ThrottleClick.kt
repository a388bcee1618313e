package app.view

import android.view.View
import app.util.ButtonTextHelper
import app.util.DisposeBag

/** Runs [onClick] on this view's clicks, the first of those within 500 ms; disposed with [bag]. */
fun View.setOnThrottleClickListener(bag: DisposeBag, onClick: () -> Unit) {
    bag.add(ButtonTextHelper.throttleClicks(this, 500L).subscribe { onClick() })
}
