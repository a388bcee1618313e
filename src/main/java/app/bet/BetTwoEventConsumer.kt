/*
 * Reacts to signals for BetTwoViewModel: idx 1 ends loading, idx 0 ends selecting, and any other
 * idx casts the value to ActionEvent and branches on its action's ordinal. Two ordinals reload the
 * bet list, two hide a panel, and two copy the intent's STRING extra into the input. One ordinal
 * ends loading, and any other ordinal is ignored.
 */
package app.bet

import app.functions.ValueConsumer
import com.evneren.my4d.manager.ActionEvent

class BetTwoEventConsumer(private val idx: Int, private val viewModel: BetTwoViewModel) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            1 -> viewModel.setLoading(false)
            0 -> viewModel.setSelecting(false)
            else -> run {
                val event = value as ActionEvent
                val ordinal = event.action.ordinal
                val p = viewModel
                when (ordinal) {
                    24 -> p.loadBetList()
                    25 -> {
                        viewModel.showFirst.accept(false)
                        return
                    }
                    26 -> {
                        viewModel.showSecond.accept(false)
                        return
                    }
                    23, 28 -> {
                        val intent = event.intent
                        if (intent != null) {
                            // A missing intent or a missing STRING extra leaves the input
                            // unchanged.
                            val str = intent.getStringExtra("STRING")
                            if (str != null) p.setInput(str)
                        }
                    }
                    29 -> p.loadBetList()
                    5 -> p.setLoading(false)
                }
            }
        }
    }
}
