package observer

import app.functions.ValueConsumer
import app.ui.binding.MainScreenBinding
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import model.SelectionState

/**
 * Kind 0 shows the number set's selection on its card (CyraDexActivity's numberSetSelection), and
 * any other kind sets the a4 amount text (cyradex.CyraDexListConsumer 1). CyraDexListConsumer's
 * other branch fills a pending-bet list that this version of the screen does not have.
 */
class BetOneCardObserver(
    @JvmField val kind: Int,
    @JvmField val activity: CyraDexActivity,
    @JvmField val binding: MainScreenBinding
) : ValueConsumer<Any?> {

    constructor(activity: CyraDexActivity, binding: MainScreenBinding) : this(0, activity, binding)

    constructor(binding: MainScreenBinding, activity: CyraDexActivity) : this(1, activity, binding)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> activity.updateSelectionBox(value as SelectionState, binding.numberSetCardView, binding.primaryLabelTextView)
            else -> cyradex.CyraDexListConsumer(binding, activity).accept(value)
        }
    }
}
