// Library glue moved aside from DispatchHandler.kt: copies of datatransport's upload runnable and Firebase
// Remote Config's fetch-metadata continuation, which the libraries supply. Left out of the build (pom.xml).
package app.dispatch

import com.google.android.gms.tasks.Continuation
import sync.SyncGuard

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.c_2
import config.FetchThrottledException
import payment.PaymentHost
import request.PaymentRequest
import java.util.Date

/**
 * kind is not read; run and then each cast owner and arg to their own types.
 */
class DispatchHandlerGlue(val kind: Int, val owner: Any, val arg: Any) : Continuation<Any?, Any?>, SyncGuard.Listener {
    /**
     * Passes the request to the host's handler and returns what it gives back.
     */
    override fun run(): Any? {
        val self = owner as PaymentHost
        val paymentRequest = arg as PaymentRequest
        return self.handler.handle(paymentRequest)
    }

    /**
     * Writes the fetch status, -1 on success with the finish time from arg, 2 when throttled and 1
     * for any other failure, each under a lock on metadata.b, then returns the task unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val self = owner as c_2
        val fetchFinish = arg as Date
        if (task.isSuccessful) {
            val metadata = self.h
            synchronized(metadata.b) {
                metadata.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchFinish.time)
                    .apply()
                return task
            }
        }
        // A failed task carrying no exception is returned without writing any status.
        val exception = task.exception ?: return task
        if (exception is FetchThrottledException) {
            val metadata = self.h
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", 2).apply()
                return task
            }
        }
        val metadata = self.h
        synchronized(metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", 1).apply()
            return task
        }
    }
}
