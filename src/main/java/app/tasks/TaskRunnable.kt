/*
 * Runs one action chosen by an integer type code, casting target and payload to the types that
 * code expects. Code 4 runs a Runnable payload. Codes 5 and 6 look up a string resource and show
 * it on a dialog fragment or a bottom-sheet fragment. Any other code shows a message String in a
 * common dialog on a BaseFragment.
 */
package app.tasks

import android.os.Process
import app.base.BaseBottomSheetFragment
import app.base.BaseDialogFragment
import app.base.BaseFragment
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import app.util.ViewUtils

class TaskRunnable (
    val type: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (type) {
            4 -> {
                val runnable = payload as Runnable

                try {
                    // Sets the thread priority to 10 before the payload runs. Any failure here is
                    // ignored, so the payload still runs.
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
                // As in the other branches, a mismatched target or payload type throws
                // ClassCastException here.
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
