package app.ui.adapter

// Library glue, left out of the build (README): parts of MultiCallback that are library internals
// the first commit inlined: the Facebook SDK's AccessTokenManager preferences as a default target,
// and the bolts Task's setException over a copied PendingResult (app.appevents.flush, never in).

import app.appevents.flush.PendingResult
import com.facebook.FacebookSdk
import java.util.concurrent.ConcurrentHashMap

class MultiCallbackGlue(val target: Any, val kind: Int) {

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
}
