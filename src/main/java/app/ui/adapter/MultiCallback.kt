package app.ui.adapter

import app.appevents.flush.PendingResult
import app.auth2.RegisterViewModel
import app.core.AnalyticsTracker
import carousel.CarouselHolder
import com.evneren.my4d.R
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import app.util.DialogCallback
import app.util.Logger2
import com.facebook.FacebookSdk
import functions.Mapper
import app.functions.ValueConsumer
import java.util.concurrent.ConcurrentHashMap

/**
 * One class serves several callback roles; kind picks the role, and each method casts target to
 * the type that role needs.
 */
class MultiCallback(
    val target: Any,
    val kind: Int,
) :
    ObjectProvider,
    Mapper<Any, Any>,
    DialogCallback,
    ValueConsumer<Any> {

    /**
     * Kind 5 targets the access token shared preferences, kind 8 a concurrent map, and any other
     * kind a new PendingResult.
     */
    constructor(kind: Int) : this(
        (when (kind) {
            5 ->
                FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    0
                )

            8 -> ConcurrentHashMap<Any, Any>()
            else -> PendingResult<Any?>()
        }) as Any, kind
    )

    override fun provide(): Any {
        return this.target
    }

    override fun accept(value: Any) {
        when (this.kind) {
            6 -> {
                // Advance the carousel, wrapping back to the first page after the last one
                val carousel = this.target as CarouselHolder
                val viewPager = carousel.viewPager
                val cnt = carousel.items?.size ?: 0
                // With 3 items, pages 0 and 1 step forward and page 2 returns to 0; with no items
                // cnt - 1 is -1, so it always resets to 0.
                if (viewPager.currentItem < cnt - 1) {
                    viewPager.currentItem = viewPager.currentItem + 1
                } else {
                    viewPager.currentItem = 0
                }
            }
            else -> {
                // Every kind except 6 expects a Throwable here; any other value throws
                // ClassCastException.
                val error = value as Throwable
                Logger2.log("Error in beginListenForData: ", null, 6, error.message)
                (this.target as AnalyticsTracker).errorMessageSubject.onNext(R.string.error_common)
            }
        }
    }

    override fun apply(value: Any): Any {
        val string = value as String?
        if (string!!.length > 0 || (this.target as RegisterViewModel).isFieldRequired.getValue() == false) {
            return true
        }
        return false
    }

    // Fails the pending result; a result can only be completed once
    fun setException(error: Exception) {
        val result = (this.target) as PendingResult<*>
        // The flag and exception are set under the lock, so waiters woken by notifyAll see both. A
        // second completion throws.
        synchronized(result.lock) {
            if (!result.isComplete) {
                result.isComplete = true
                result.exception = error
                result.lock.notifyAll()
                result.notifyListeners()
                return
            }
        }
        throw IllegalStateException("Cannot set the error on a completed task.")
    }

    override fun onSubmit() {
        (this.target as WithdrawActivity).confirmWithdrawSubject.onNext(Unit)
    }

    override fun onComplete() {
    }
}
