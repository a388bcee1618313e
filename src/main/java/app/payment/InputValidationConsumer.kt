/*
 * Handles the history filter's actions by kind. Kind 0 emits an empty string on resetInputEvent.
 * Any other kind checks that both dates are set and, only then, reloads the history from page 1.
 */
package app.payment

import app.functions.ValueConsumer

class InputValidationConsumer(val viewModel: HistoryViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                viewModel.resetInputEvent.accept("")
            }
            else -> {
                var valid = true
                // Both checks always run, so a missing to and from date each raise their own
                // error at once.
                if (viewModel.toDate.value.isNullOrEmpty()) {
                    viewModel.toDateError.accept(Unit)
                    valid = false
                }
                if (viewModel.fromDate.value.isNullOrEmpty()) {
                    viewModel.fromDateError.accept(Unit)
                    valid = false
                }
                // E.g. with a to date set and the from date "", only fromDateError fires and
                // nothing loads.
                if (valid) {
                    viewModel.run {
                        isRefresh.accept(true)
                        loadHistory()
                    }
                }
            }
        }
    }
}
