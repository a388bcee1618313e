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

class TaskRunnable (
    val type: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val task = target as PendingValues
                val data = payload as ProvidedValue<*>

                // Values are queued until the target list becomes available.
                synchronized(task) {
                    val values = task.values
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
                try {
                    val token: String? = messaging.a()
                    taskCompletionSource.setResult(token)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            4 -> {
                val runnable = payload as Runnable

                try {
                    Process.setThreadPriority(10)
                } catch (t: Throwable) {
                }

                runnable.run()
            }
            5 -> {
                val baseDialogFragment = target as BaseDialogFragment
                val messageResource = payload as Int
                val message = baseDialogFragment.getString(messageResource)

                baseDialogFragment.showMessage(message)
            }
            6 -> {
                val baseDialogFragment = target as BaseBottomSheetFragment
                val messageResource = payload as Int
                val message = baseDialogFragment.getString(messageResource)

                baseDialogFragment.showMessage(message)
            }
            else -> {
                val baseFragment = target as BaseFragment
                val message = payload as String

                ViewUtils.showCommonDialog(
                    baseFragment.childFragmentManager,
                    CommonDialogModel(
                        "",
                        message,
                        baseFragment.getString(R.string.ok),
                        "",
                        null,
                        true
                    ),
                    null
                )
            }
        }
    }
}
