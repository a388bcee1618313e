package app.common

import app.util.DialogCallback
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity

/**
 * A common dialog's answer, for the screen [target] and the [value] it was opened with; [kind]
 * picks what the positive button does. Kind 2 (app.dispatch.ResultHandler 20): the CyraDex
 * confirmation's dialog for the row at index [value] hands that index to the screen's
 * itemRemovedRelay, which removes the row (ResultHandler2 19). The negative button only closes.
 */
class CommonDialogCallback(
    val kind: Int,
    val target: Any?,
    val value: Any?,
) : DialogCallback {

    override fun onPositiveClick() {
        when (kind) {
            2 -> (target as CyraDexConfirmationActivity).itemRemovedRelay.accept(value as Int)
            else -> {}
        }
    }
}
