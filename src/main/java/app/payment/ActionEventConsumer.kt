/*
 * Turns a value into a HistoryViewModel action chosen by kind: kind 0 emits an empty string on
 * clearSearchEvent, and any other kind reads the value as an ActionEvent and reloads the history
 * when a DEFAULT action arrives while the list is withdraw or deposit.
 */
package app.payment

import app.core.ActionType
import app.functions.ValueConsumer
import com.evneren.my4d.manager.ActionEvent

class ActionEventConsumer(val viewModel: HistoryViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                viewModel.clearSearchEvent.accept("")
            }
            else -> {
                val event = value as ActionEvent
                when (event.action) {
                    ActionType.DEFAULT -> {
                        if (viewModel.betType.value == "withdraw" || viewModel.betType.value == "deposit") {
                            viewModel.run {
                                // With isRefresh true, loadHistory first goes back to page 1 and
                                // shows LOADING.
                                isRefresh.accept(true)
                                loadHistory()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
