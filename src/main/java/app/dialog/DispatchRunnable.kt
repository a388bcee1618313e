/*
 * Defers one UI action until run() is called. The action is chosen by kind, and the expected types
 * of the untyped target and argument depend on that kind. Kind 0 sets a label on a
 * SwipeTabPagerBinding. Kinds 6 and 7 show a common dialog on a BaseActivity, built from a
 * formatted resource or from a plain string. Every other kind shows a resource message through a
 * BaseFragment. A target or argument of the wrong type only fails when run() executes, as
 * ClassCastException.
 */
package app.dialog

import app.base.BaseActivity
import app.base.BaseFragment
import app.ui.binding.SwipeTabPagerBinding
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.base.DialogMessageModel
import app.util.ViewUtils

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
                // Kind 0 expects a String argument, which becomes the text of the binding's
                // firstLabel.
                runnable.firstLabel.setText(str)
            }
            6 -> {
                val activity = target as BaseActivity
                val dialogModel = argument as DialogMessageModel

                // The message is formatted from messageId with arg1 and arg2 as format arguments.
                // The R.string.my4d text fills the third constructor slot, and kind 7 repeats this
                // layout with a ready-made string.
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
                // Here the argument must be an Int string resource id, which is resolved with
                // getString before showMessage.
                val fragment = target as BaseFragment
                val messageId = argument as Int
                fragment.showMessage(fragment.getString(messageId))
            }
        }
    }
}
