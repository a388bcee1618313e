// Library glue moved aside from RunnableDispatcher.kt (kinds 0 to 8 of run): copies of Remote Config,
// concurrent-futures, fragment special-effects, AppsFlyer, back-dispatcher and FragmentStrictMode internals,
// which the libraries supply. Left out of the build (pom.xml).
package app.dispatch2

import app.result.ResultCallback
import app.result.TaskResult
import app.concurrent.DelegatingFuture
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.b_2
import app.handlers.KeyFlagHandler
import app.handlers.PayloadReceiver
import app.payload.Payload
import com.appsflyer.internal.AFj1uSDK
import com.appsflyer.internal.AFj1zSDK
import app.activity.BackAwareActivity
import app.activity.BackPressedDispatcher
import fragment.FragmentTask

/**
 * kind chooses the branch, and target and argument are cast to that branch's types, so a
 * mismatched pair throws ClassCastException. A kind outside 0 to 8 does nothing.
 */
class RunnableDispatcherGlue(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ResultCallback).deliver(argument as TaskResult)
            1 -> {
                val runnable = target as Runnable
                val completer = (argument as DelegatingFuture.Holder).`this$0`
                // Only Exception is caught: the completer gets null after a normal run, or the
                // thrown exception. An Error leaves run with the completer left as it was.
                try {
                    runnable.run()
                    completer.complete(null)
                } catch (throwable: Exception) {
                    completer.fail(throwable)
                }
            }
            2 -> {
                val executeOps = target as b_2.g_2
                val container = argument as ViewGroup
                // Operations whose listener.c has no view are skipped. The rest pass their view
                // together with the container argument.
                for (operation in executeOps.c) {
                    val listener = operation.a
                    val view = listener.c.view
                    if (view != null) {
                        listener.a.a(view, container)
                    }
                }
            }
            // The key in argument is always updated with false.
            3 -> (target as KeyFlagHandler).update(argument as String, false)
            4 -> (target as PayloadReceiver).receive(argument as Payload)
            5 -> AFj1uSDK.d(target as AFj1uSDK, argument as Runnable)
            6 -> AFj1zSDK.a(target as AFj1zSDK, argument as Context)
            7 -> (target as BackAwareActivity).addObserverForBackInvoker(argument as BackPressedDispatcher)
            8 -> {
                val tag = target as String
                val violation = argument as FragmentTask
                // The violation is logged with its tag and then rethrown, so run never returns
                // normally for kind 8.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
                throw violation
            }
        }
    }
}
