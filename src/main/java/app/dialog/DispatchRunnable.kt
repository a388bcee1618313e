package app.dialog

import android.hardware.SensorEvent
import android.os.StrictMode
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.K_2
import androidx.fragment.app.b_2
import app.base.BaseActivity
import app.base.BaseFragment
import app.tasks.ProviderHolder
import app.ui.binding.SwipeTabPagerBinding
import com.appsflyer.internal.AFj1nSDK
import com.appsflyer.internal.AFj1uSDK
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.base.DialogMessageModel
import app.util.ViewUtils
import app.provider.ProvidedValue
import app.provider.DeferredProvider.ProviderCallback
import app.threads.ThreadTask

/**
 * One Runnable class for several tasks: kind decides how target and argument are cast, and a
 * mismatched pair throws ClassCastException.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val runnable = target as SwipeTabPagerBinding
                val str = argument as String
                runnable.firstLabel.setText(str)
            }
            1 -> {
                val binder = target as ProviderHolder<Any>
                val value = argument as ProvidedValue<Any>
                // A second call is rejected before any state changes, so the first value and
                // callback stay intact.
                if (binder.value !== ProviderHolder.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var callback: ProviderCallback<Any>? = null
                // The callback is taken and cleared under the lock but invoked outside it, so
                // onProvided never runs while the holder's monitor is held.
                synchronized(binder) {
                    callback = binder.callback
                    binder.callback = null
                    binder.value = value
                }
                val unwrapped = callback
                // A callback must already be registered; otherwise this throws after the value has
                // already been stored.
                unwrapped!!.onProvided(value)
            }
            2 -> {
                val runnable = target as ThreadTask
                val r = argument as Runnable
                // Priority and StrictMode policy are set on the running thread before the task, so
                // the task runs under them.
                android.os.Process.setThreadPriority(runnable.priority)

                val policy = runnable.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                r.run()
            }
            3 -> {
                val listener = target as K_2.c_2
                val effect = argument as b_2.g_2
                // Level 2 is Log.VERBOSE, so this logs only when verbose FragmentManager logging
                // is on.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "Transition for operation $listener has completed"
                    )
                }
                listener.c(effect)
            }
            4 -> {
                val listener = target as AFj1nSDK
                val event = argument as SensorEvent
                AFj1nSDK.a(listener, event)
            }
            5 -> {
                val listener = target as AFj1uSDK
                val event = argument as Runnable
                AFj1uSDK.f(listener, event)
            }
            6 -> {
                val activity = target as BaseActivity
                val dialogModel = argument as DialogMessageModel

                // The message resource is formatted with two arguments from the model; the other
                // constructor values match kind 7.
                val dialog = CommonDialogModel(
                    "",
                    activity.getString(
                        dialogModel.messageId,
                        dialogModel.arg1,
                        dialogModel.arg2
                    ),
                    activity.getString(R.string.my4d),
                    "",
                    null,
                    true
                )
                ViewUtils.showCommonDialog(activity.supportFragmentManager, dialog, null)
            }
            7 -> {
                val activity = target as BaseActivity
                val message = argument as String
                val msg = CommonDialogModel(
                    "",
                    message,
                    activity.getString(R.string.my4d),
                    "",
                    null,
                    true
                )
                ViewUtils.showCommonDialog(activity.supportFragmentManager, msg, null)
            }
            else -> {
                val fragment = target as BaseFragment
                // The argument must be a string resource id; it is resolved before the message is
                // shown.
                val messageId = argument as Int
                fragment.showMessage(fragment.getString(messageId))
            }
        }
    }
}
