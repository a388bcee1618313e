/*
 * Pushes one value into the main screen by kind. Kind 0 and every kind above 2 show a String in
 * the a6 or a1 text view, colored by whether it is non-empty. Kind 1 uses a Boolean to toggle
 * touch on the pool and number-type lists. Kind 2 sends a SelectionState to updateSelectionBox
 * with the rv card and text views. The secondary constructor fixes kind 2.
 */
package cyradex

import adapter.BetOptionAdapter
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import app.functions.ValueConsumer
import app.ui.binding.MainScreenBinding
import model.SelectionState
import app.util.NumberFormatter

class CyraDexRecyclerConsumer(
    @JvmField val binding: MainScreenBinding,
    @JvmField val activity: CyraDexActivity,
    @JvmField val kind: Int
) : ValueConsumer<Any?> {

    constructor(activity: CyraDexActivity, binding: MainScreenBinding) : this(binding, activity, 2)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                with(binding) {
                    val text = value as String
                    a6TextView.setTextColor(
                        activity.resourceManager().colorFor(2131034199, text.length > 0, 2131034194)
                    )
                    a6TextView.text = NumberFormatter.orDefault(text, "0")
                }
            }
            1 -> {
                with(binding) {
                    // The same flag sets poolLayout clickability and the touch blocking of both
                    // lists; in between, the BetOptionAdapter, when the relay holds one, is told
                    // to rebind all its rows.
                    val enabled = value as Boolean
                    poolLayout.isClickable = enabled
                    CyraDexActivity.setListTouchBlocking(poolRecyclerView, enabled)
                    (activity.thirdAdapterRelay.getValue() as BetOptionAdapter?)?.notifyDataSetChanged()
                    CyraDexActivity.setListTouchBlocking(numberTypeRecyclerView, enabled)
                }
            }
            2 -> {
                with(binding) {
                    val state = value as SelectionState
                    activity.updateSelectionBox(state, rvCardView, rvTextView)
                }
            }
            else -> {
                with(binding) {
                    val text = value as String
                    a1TextView.setTextColor(
                        activity.resourceManager().colorFor(2131034199, text.length > 0, 2131034194)
                    )
                    a1TextView.text = NumberFormatter.orDefault(text, "0")
                }
            }
        }
    }
}
