/*
 * Pushes one value into the main screen, with the branch chosen by kind. Kind 1 hands a
 * SelectionState to updateSelectionBox along with the iBox card and text views. Kind 0 and every
 * other kind show a String in the abc or a3 text view, coloring it by whether the text is
 * non-empty and passing it through orDefault with "0".
 */
package cyradex

import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import app.functions.ValueConsumer
import app.ui.binding.MainScreenBinding
import model.SelectionState
import app.util.NumberFormatter

class CyraDexIBoxConsumer(
    @JvmField val kind: Int,
    @JvmField val activity: CyraDexActivity,
    @JvmField val binding: MainScreenBinding
) : ValueConsumer<Any?> {

    /**
     * Without an explicit kind this consumer takes kind 1; the other secondary constructor only
     * reorders its arguments.
     */
    constructor(activity: CyraDexActivity, binding: MainScreenBinding) : this(1, activity, binding)

    constructor(binding: MainScreenBinding, activity: CyraDexActivity, kind: Int) : this(kind, activity, binding)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                with(binding) {
                    val text = value as String
                    abcTextView.setTextColor(
                        activity.resourceManager().colorFor(2131034199, text.length > 0, 2131034194)
                    )
                    abcTextView.text = NumberFormatter.orDefault(text, "0")
                }
            }
            1 -> {
                with(binding) {
                    val state = value as SelectionState
                    activity.updateSelectionBox(state, iBoxCardView, iBoxTextView)
                }
            }
            else -> {
                with(binding) {
                    val text = value as String
                    a3TextView.setTextColor(
                        activity.resourceManager().colorFor(2131034199, text.length > 0, 2131034194)
                    )
                    a3TextView.text = NumberFormatter.orDefault(text, "0")
                }
            }
        }
    }
}
