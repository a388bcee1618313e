package app.dispatch2

import app.result.ResultCallback
import app.result.TaskResult
import app.concurrent.DelegatingFuture

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.b_2

import app.handlers.KeyFlagHandler
import app.handlers.PayloadReceiver
import app.payload.Payload

import com.appsflyer.internal.AFj1uSDK
import com.appsflyer.internal.AFj1zSDK
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.base.DialogMessageModel

import app.activity.BackAwareActivity
import app.activity.BackPressedDispatcher

import app.util.ViewUtils

import fragment.FragmentTask

import app.base.BaseBottomSheetFragment
import app.base.BaseFragment

/**
 * Deferred action; [kind] selects what is done with [target] and [argument].
 */
class RunnableDispatcher(val kind: Int, val target: Any?, val argument: Any?) :
    Runnable {
    /**
     * Every branch casts target and argument unchecked, so a mismatched pair fails with
     * ClassCastException when run, not when constructed.
     */
    override fun run() {
        when (kind) {
            0 -> (target as ResultCallback).deliver(argument as TaskResult)
            1 -> {
                val runnable = target as Runnable
                val completer = (argument as DelegatingFuture.Holder).`this$0`
                try {
                    // A failure goes to the completer instead of the running thread. Only
                    // Exception is caught, so an Error escapes and the completer is never settled.
                    runnable.run()
                    completer.complete(null)
                } catch (throwable: Exception) {
                    completer.fail(throwable)
                }
            }
            2 -> {
                val executeOps = target as b_2.g_2
                val container = argument as ViewGroup
                // Operations whose fragment has no view are skipped.
                for (operation in executeOps.c) {
                    val listener = operation.a
                    val view = listener.c.view
                    if (view != null) {
                        listener.a.a(view, container)
                    }
                }
            }
            3 -> (target as KeyFlagHandler).update(argument as String, false)
            4 -> (target as PayloadReceiver).receive(argument as Payload)
            5 -> AFj1uSDK.d(target as AFj1uSDK, argument as Runnable)
            6 -> AFj1zSDK.a(target as AFj1zSDK, argument as Context)
            7 -> (target as BackAwareActivity).addObserverForBackInvoker(argument as BackPressedDispatcher)
            8 -> {
                val tag = target as String
                val violation = argument as FragmentTask
                // The violation is logged before it is thrown, so this branch never returns
                // normally.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
                throw violation
            }
            // Kinds 9 and 10 build the same OK-only dialog. Kind 9 resolves a string resource id,
            // while kind 10 shows the text as given.
            9 -> {
                val fragment = target as BaseBottomSheetFragment
                val idRes = argument as Int
                val model = CommonDialogModel("", fragment.getString(idRes),
                    fragment.getString(R.string.common_ok), "", null, true)
                ViewUtils.showDialog(fragment.childFragmentManager, model, null)
            }
            10 -> {
                val fragment = target as BaseBottomSheetFragment
                val message = argument as String
                val model = CommonDialogModel("", message,
                    fragment.getString(R.string.common_ok), "", null, true)
                ViewUtils.showDialog(fragment.childFragmentManager, model, null)
            }
            11 -> {
                val fragment = target as BaseFragment
                val message = argument as String
                // requireActivity throws if the fragment is not attached when this runs.
                Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Any kind outside 0 to 11 lands here. Here model.first is a format resource and
                // model.second is its argument.
                val fragment = target as BaseFragment
                val model = argument as DialogMessageModel
                val commonDialogModel = CommonDialogModel("", fragment.getString(model.first, model.second),
                    fragment.getString(R.string.common_ok), "", null, true)
                ViewUtils.showDialog(fragment.childFragmentManager, commonDialogModel, null)
            }
        }
    }
}
