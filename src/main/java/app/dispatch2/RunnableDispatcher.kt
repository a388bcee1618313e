/*
 * Runs one deferred UI action chosen by kind: kind 11 shows a short toast, while 9, 10 and every
 * other value show an OK dialog in the fragment's child fragment manager. Target and argument are
 * cast without checks when run.
 */
package app.dispatch2

import android.widget.Toast

import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.base.DialogMessageModel

import app.util.ViewUtils

import app.base.BaseBottomSheetFragment
import app.base.BaseFragment

/**
 * Deferred action; [kind] selects what is done with [target] and [argument].
 */
class RunnableDispatcher(val kind: Int, val target: Any?, val argument: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            // Kind 9 treats argument as a string resource id and resolves it into the dialog
            // message.
            9 -> {
                val fragment = target as BaseBottomSheetFragment
                val idRes = argument as Int
                val model = CommonDialogModel("", fragment.getString(idRes),
                    fragment.getString(R.string.common_ok), "", null, true)
                ViewUtils.showDialog(fragment.childFragmentManager, model, null)
            }
            // Kind 10 uses argument directly as the message text.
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
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when this runs.
                Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val fragment = target as androidx.fragment.app.Fragment
                val model = argument as DialogMessageModel
                // model.first must be a string resource id, and model.second is passed as its
                // format argument.
                val commonDialogModel = CommonDialogModel("", fragment.getString(model.first, model.second),
                    fragment.getString(R.string.common_ok), "", null, true)
                ViewUtils.showDialog(fragment.childFragmentManager, commonDialogModel, null)
            }
        }
    }
}
