package listeners

import app.functions.ValueConsumer
import app.ui.binding.BetFormBinding

/** Kind 0 puts text in the bet text box (cursor at its end), any other kind shows the total. */
class BetThreeViewUpdater(private val binding: BetFormBinding, private val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        val text = value as String
        when (kind) {
            0 -> binding.betThreeInputEditText.apply {
                setText(text)
                setSelection(text.length)
            }
            else -> binding.label2.text = text
        }
    }
}
