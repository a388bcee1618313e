package app.base

import app.util.AppLogger

/** Logs the message of errors raised by observed streams. **/
internal object BaseErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    /**
     * Logs only the message, without the stack trace.
     */
    override fun accept(value: Throwable) {
        AppLogger.log(message = value.message)
    }
}
