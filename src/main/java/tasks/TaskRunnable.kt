/*
 * Runnable that shows a one-button common dialog on a fragment's child fragment manager, whatever
 * taskType is. param1 must be a BaseFragment and param2 a non-null string resource id for the
 * message.
 */
package tasks

import app.base.BaseFragment

import com.evneren.my4d.base.CommonDialogModel

import app.util.ViewUtils as DialogHelper

class TaskRunnable(val taskType: Int, val param1: Any?, val param2: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            else -> {
                val fragment = param1 as BaseFragment
                val messageRes = param2 as Int?
                val childFragmentManager = fragment.childFragmentManager
                // A null param2 throws at !! before any dialog is built.
                val message = fragment.getString(messageRes!!)
                val buttonText = fragment.getString(2131820991)
                DialogHelper.showCommonDialog(
                    childFragmentManager,
                    CommonDialogModel("", message, buttonText, "", null, true),
                    null
                )
            }
        }
    }
}
