/*
 * Shows a string resource to the user on the given activity. Mode 0 opens a common dialog with
 * that text and an OK button, and any other mode passes the text to showMessage.
 */
package app.base

import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import app.util.ViewUtils

class DialogTask(private val activity: BaseActivity, private val messageRes: Int?, private val mode: Int) : Runnable {

    /**
     * messageRes must be non-null in both branches, or the !! throws NullPointerException when the
     * task runs.
     */
    override fun run() {
        activity.apply {
            when (mode) {
                0 -> {
                    ViewUtils.showDialog(
                        supportFragmentManager,
                        CommonDialogModel(
                            "",
                            getString(messageRes!!),
                            getString(R.string.common_ok),
                            "",
                            null,
                            true
                        ),
                        null
                    )
                }

                else -> {
                    showMessage(getString(messageRes!!))
                }
            }
        }
    }
}
