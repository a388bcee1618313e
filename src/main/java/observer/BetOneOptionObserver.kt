package observer

import app.functions.ValueConsumer
import app.ui.binding.MainScreenBinding
import app.util.NumberFormatter
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.bet.ui.activity.iBoxCardView
import com.evneren.my4d.module.bet.ui.activity.iBoxTextView
import model.SelectionState

/**
 * Kind 0 updates the iBox selection box, and any other kind sets the a2 amount text (as the
 * cyradex consumers do for the other options and amounts).
 */
class BetOneOptionObserver(
    @JvmField val kind: Int,
    @JvmField val activity: CyraDexActivity,
    @JvmField val binding: MainScreenBinding
) : ValueConsumer<Any?> {

    /** The iBox selection box. */
    constructor(activity: CyraDexActivity, binding: MainScreenBinding) : this(0, activity, binding)

    /** The a2 amount text. */
    constructor(binding: MainScreenBinding, activity: CyraDexActivity) : this(1, activity, binding)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> activity.updateSelectionBox(value as SelectionState, binding.iBoxCardView, binding.iBoxTextView)
            else -> {
                val text = value as String
                binding.a2TextView.setTextColor(
                    activity.resourceManager().colorFor(2131034199, text.length > 0, 2131034194)
                )
                binding.a2TextView.text = NumberFormatter.orDefault(text, "0")
            }
        }
    }
}
