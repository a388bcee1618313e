package common

import app.util.DialogCallback

/**
 * A dialog's two buttons as the dispatchers name them: the positive button calls [onClicked],
 * the negative one [onCancelled].
 */
interface ClickListener : DialogCallback {
    fun onClicked()

    fun onCancelled()

    override fun onPositiveClick() = onClicked()

    override fun onNegativeClick() = onCancelled()
}
