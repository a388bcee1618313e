/*
 * Routes one object to several callback interfaces, with the target's type and kind choosing what
 * happens. accept either advances a carousel (kind 6) or logs an error and pushes a common error
 * message. apply tests a string against a required flag, and onSubmit signals a withdrawal
 * confirmation. Each of these paths casts target to a different type, so an instance only works on
 * the paths that match the target it was built with.
 */
package app.ui.adapter

import app.auth2.RegisterViewModel
import app.core.AnalyticsTracker
import carousel.CarouselHolder
import com.evneren.my4d.R
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import app.util.DialogCallback
import app.util.Logger2
import io.reactivex.rxjava3.functions.Function as Mapper
import app.functions.ValueConsumer

class MultiCallback(
    val target: Any,
    val kind: Int,
) :
    ObjectProvider,
    Mapper<Any, Any>,
    DialogCallback,
    ValueConsumer<Any> {

    override fun provide(): Any {
        return this.target
    }

    override fun accept(value: Any) {
        when (this.kind) {
            6 -> {
                // Advance the carousel, wrapping back to the first page after the last one
                val carousel = this.target as CarouselHolder
                val viewPager = carousel.viewPager
                // Null items count as 0, so cnt - 1 is -1 and the page resets to 0; with 3 items,
                // page 2 wraps to 0.
                val cnt = carousel.items?.size ?: 0
                if (viewPager.currentItem < cnt - 1) {
                    viewPager.currentItem = viewPager.currentItem + 1
                } else {
                    viewPager.currentItem = 0
                }
            }
            else -> {
                // Every kind other than 6 expects a Throwable; any other value throws
                // ClassCastException.
                val error = value as Throwable
                Logger2.log("Error in beginListenForData: ", null, 6, error.message)
                (this.target as AnalyticsTracker).errorMessageSubject.onNext(R.string.error_common)
            }
        }
    }

    override fun apply(value: Any): Any {
        // Returns true for a non-empty string, or when isFieldRequired holds exactly false (null
        // counts as required); a null value throws at !! before the flag is read.
        val string = value as String?
        if (string!!.length > 0 || (this.target as RegisterViewModel).isFieldRequired.getValue() == false) {
            return true
        }
        return false
    }

    override fun onSubmit() {
        (this.target as WithdrawActivity).confirmWithdrawSubject.onNext(Unit)
    }

    override fun onComplete() {
    }
}
