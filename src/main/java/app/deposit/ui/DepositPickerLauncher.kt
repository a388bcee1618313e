/*
 * Mode 0 launches the activity's file picker with the image and PDF MIME types; any other mode
 * hides the keyboard. Both modes ignore the value.
 */
package app.deposit.ui

import app.functions.ValueConsumer
import app.util.ViewUtils
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity

class DepositPickerLauncher(private val activity: DepositActivity, private val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val b = activity
        when (mode) {
            0 -> { b.filePickerLauncher.launch(arrayOf("image/*", "application/pdf")) }
            else -> {
                ViewUtils.hideKeyboard(activity)
            }
        }
    }
}
