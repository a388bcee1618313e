package runnables

import app.base.BaseDialogFragment

/**
 * A UI-thread step of a dialog screen: shows [argument], a message text, on the dialog fragment
 * [target]. [kind] names the step as the dispatchers number it.
 */
class MessageRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        (target as BaseDialogFragment).showMessage(argument as String?)
    }
}
