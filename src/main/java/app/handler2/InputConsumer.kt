/*
 * An Rx consumer whose type picks the branch: type 0 pushes the typed text as a String into
 * contentText, and any other type passes a Boolean and validateResult to DialogUtil.showMessage.
 */
package app.handler2

import app.util.DialogUtil
import io.reactivex.rxjava3.functions.Consumer

class InputConsumer(
    val viewModel: TipsViewModel,
    val type: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val it = value as CharSequence
                viewModel.contentText.accept(it.toString())
            }
            else -> {
                val it = value as Boolean
                DialogUtil.showMessage(2131820585, it, null, 2, viewModel.validateResult)
            }
        }
    }
}
