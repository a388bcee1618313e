// Library glue moved aside from TaskRunnable.kt: copies of Firebase components' LazySet, AppsFlyer internals and
// FirebaseMessaging's token task, which the real libraries supply. Left out of the build (pom.xml).
package app.tasks

import android.content.Context
import android.os.Process
import app.base.BaseBottomSheetFragment
import app.base.BaseDialogFragment
import app.base.BaseFragment
import com.appsflyer.internal.AFj1rSDK
import com.appsflyer.internal.AFj1vSDK
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.B_2
import com.google.firebase.messaging.FirebaseMessaging
import deferred.ProvidedValue
import app.util.ViewUtils

/**
 * Runs one of four actions chosen by taskType, casting target and payload to the types that action
 * needs. An unknown taskType does nothing, and a mismatched cast throws ClassCastException.
 */
class TaskRunnableGlue(val taskType: Int, val target: Any?, val payload: Any?) {

    @Suppress("UNCHECKED_CAST")
    fun run() {
        when (taskType) {
            0 -> {
                val task = target as PendingValues
                val data = payload as ProvidedValue<*>

                // Values are queued until the target list becomes available.
                synchronized(task) {
                    val values = task.values
                    // While values is null, the provider itself is kept in pending without being
                    // read. Once the list exists, the provider is read at once and its value is
                    // added. Holding the lock on task keeps the null check and the add together
                    // against other threads that lock task.
                    if (values == null) {
                        task.pending.add(data)
                    } else {
                        values.add(data.get())
                    }
                }
            }
            1 -> {
                val receiver = target as AFj1rSDK
                val context = payload as Context

                AFj1rSDK.a(receiver, context)
            }
            2 -> {
                val receiver = target as AFj1vSDK
                val context = payload as Context

                AFj1vSDK.a(receiver, context)
            }
            3 -> {
                val messaging = target as FirebaseMessaging
                val taskCompletionSource = payload as TaskCompletionSource<String>

                val store: B_2 = FirebaseMessaging.l
                // Whatever messaging.a() returns, null included, completes the source. Any
                // Exception it throws fails the source instead, so waiters on its task see either
                // the value or the exception.
                try {
                    val token: String? = messaging.a()
                    taskCompletionSource.setResult(token)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
        }
    }
}
