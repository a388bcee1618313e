package listeners

import android.view.View
import app.functions.ValueConsumer
import app.ui.binding.BetFormBinding

/** Kind 0 checks the ABS 3 pm toggle, any other kind shows or hides the in-app bet keyboard. */
class BetThreeStateUpdater(private val binding: BetFormBinding, private val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        val on = value as Boolean
        when (kind) {
            0 -> binding.toggle.isChecked = on
            else -> binding.betThreeKeyboard.visibility = if (on) View.VISIBLE else View.GONE
        }
    }
}
