package app.base

import app.util.AppLogger

/**
 * A consumer that logs any `Throwable` instance.
 *
 * When a `Throwable` is passed to this consumer, it delegates the
 * logging to the `AppLogger` utility.
 */
internal object ThrowableLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    /**
     * Passes the whole throwable, unlike BaseErrorLogger, which logs only its message.
     */
    override fun accept(value: Throwable) {
        AppLogger.log(throwable = value)
    }
}
