// Library glue moved aside from DispatchRunnable.kt (kinds 1-5): a deferred provider's provide() (Firebase components),
// a thread-priority/StrictMode task, FragmentManager's transition listener and two AppsFlyer SDK internals, which the real
// libraries supply. Nothing in the app sends these kinds. Left out of the build (pom.xml).
package app.dialog

import android.hardware.SensorEvent
import android.os.StrictMode
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.K_2
import androidx.fragment.app.b_2
import app.tasks.ProviderHolder
import com.appsflyer.internal.AFj1nSDK
import com.appsflyer.internal.AFj1uSDK
import app.provider.ProvidedValue
import app.provider.DeferredProvider.ProviderCallback
import app.threads.ThreadTask

/**
 * Runs one deferred action chosen by kind, after casting target and argument to the types that
 * kind needs. A kind outside 1 to 5 matches no branch and does nothing.
 */
class DispatchRunnableGlue(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> {
                val binder = target as ProviderHolder<Any>
                val value = argument as ProvidedValue<Any>
                // A holder takes its value only once. A second call throws before the holder's
                // callback or value is touched.
                if (binder.value !== ProviderHolder.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var callback: ProviderCallback<Any>? = null
                // The callback is read and cleared, and the value stored, as one step under the
                // holder's lock. The callback then runs after the lock is released.
                synchronized(binder) {
                    callback = binder.callback
                    binder.callback = null
                    binder.value = value
                }
                val unwrapped = callback
                // A callback must have been waiting. If there was none, the !! throws
                // NullPointerException.
                unwrapped!!.onProvided(value)
            }
            2 -> {
                val runnable = target as ThreadTask
                val r = argument as Runnable
                // The priority is set first, and the StrictMode policy too when one is given, so
                // the task runs under both. Neither is restored afterward, so both stay on the
                // thread.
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
                // The verbose line is logged only when FragmentManager logging is on at level 2.
                // The listener gets the effect either way.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "Transition for operation $listener has completed"
                    )
                }
                listener.c(effect)
            }
            // Kinds 4 and 5 only cast the pair and hand it to a static method of the target's
            // class.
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
        }
    }
}
