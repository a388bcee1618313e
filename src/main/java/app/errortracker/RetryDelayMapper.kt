/*
 * Ignores its Int input and always returns a 30-second Observable.timer on the computation
 * scheduler, which makes it a fixed-delay function. instance holds one shared object.
 */
package app.errortracker

import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit

class RetryDelayMapper<T, R> : io.reactivex.rxjava3.functions.Function<Int, Any> {
    override fun apply(it: Int): Any {
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        return io.reactivex.rxjava3.core.Observable.timer(30.toLong().coerceAtLeast(0), unit, scheduler)
    }

    companion object {
        @JvmField
        val instance = RetryDelayMapper<Int, Any>()
    }
}
