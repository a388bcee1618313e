package common

import app.functions.ValueConsumer
import app.ui.binding.MainScreenBinding

/**
 * CyraDexActivity's output on its binding that no dispatcher branch takes (CallbackAdapter 16 takes
 * the same binding with a text): kind 16 enables the bet button once a round, a pool and a draw
 * date are chosen.
 */
class BindingCallback(@JvmField val target: Any, @JvmField val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            else -> (target as MainScreenBinding).betButton.isEnabled = value as Boolean
        }
    }
}
