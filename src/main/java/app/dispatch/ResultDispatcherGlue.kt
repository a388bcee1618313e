// Library glue moved aside from ResultDispatcher.kt: copies of an AppsFlyer request callback and of Firebase
// Remote Config's realtime HTTP client retry, which the libraries supply. Left out of the build (pom.xml).
package app.dispatch

import com.appsflyer.internal.AFi1dSDK
import com.google.android.gms.tasks.Continuation

import android.util.Log
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFi1jSDK
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.d_2
import com.google.firebase.remoteconfig.internal.e_2
import configerrors.RealtimeServerException
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date

/**
 * One object serves as two callbacks. onRequestFinished passes target and argument straight on.
 * then needs target to be a d_2 client and argument to be the task that opened an
 * HttpURLConnection.
 */
class ResultDispatcherGlue(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Continuation<Any?, Any?>, AFi1dSDK {
    override fun onRequestFinished() {
        // Both fields may be null here, since the casts are to nullable types.
        AFb1rSDK.d(target as AFb1rSDK?, argument as AFi1jSDK?)
    }

    /**
     * The task passed in is ignored and the connection task comes from argument. IOExceptions are
     * logged, not thrown, so on those paths the returned task always completes with null.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = target as d_2
        @Suppress("UNCHECKED_CAST")
        val connectionTask = argument as Task<HttpURLConnection>
        var responseCode: Int? = null
        var httpURLConnection: HttpURLConnection? = null
        try {
            if (!connectionTask.isSuccessful) {
                // A failed connection task is wrapped as an IOException, so it goes through the
                // same logging and retry handling as a failed read.
                throw IOException(connectionTask.exception)
            }
            synchronized(client) {
                // b is set under the client's lock and cleared in finally, so it is true only
                // while this response is being handled.
                client.b = true
            }
            val openedConnection: HttpURLConnection = connectionTask.result
            httpURLConnection = openedConnection
            // If reading the status code throws, responseCode stays null, and finally then treats
            // the attempt as retryable.
            val code = openedConnection.responseCode
            responseCode = code
            // Only a 200 response runs the steps under this branch. Every other code goes straight
            // on to finally.
            if (code == 200) {
                synchronized(client) {
                    client.c = 8
                }
                client.o.e(0, e_2.f)
                client.j(openedConnection).c()
            }
        } catch (exception: IOException) {
            Log.d(
                "FirebaseRemoteConfig",
                "Exception connecting to real-time RC backend. Retrying the connection...",
                exception
            )
        } finally {
            // finally runs on every path, including after a thrown IOException.
            d_2.b(httpURLConnection)
            synchronized(client) {
                client.b = false
            }
            // without a status code the connection is always treated as retryable
            val retryable = responseCode == null || d_2.d(responseCode)
            if (retryable) {
                // A retryable outcome records the client's current time through k before h is
                // called.
                client.k(Date(client.n.currentTimeMillis()))
            }
            // A null code always counts as retryable, so a non-null code is guaranteed here, which
            // makes responseCode!! hold. For example, a code of 503 that d_2.d rejects reaches g
            // with the formatted message.
            if (!retryable && responseCode != 200) {
                val message = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )
                // For 403 the message is read from the error stream instead. httpURLConnection is
                // non-null at this point because a code was read from it.
                val errorMessage = if (responseCode == 403) d_2.f(httpURLConnection!!.errorStream) else message
                client.g(RealtimeServerException(responseCode!!, errorMessage, 0))
            } else {
                // h runs both after retryable outcomes and after a 200.
                client.h()
            }
        }
        return Tasks.forResult<Void?>(null)
    }
}
