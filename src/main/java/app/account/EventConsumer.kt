/*
 * Turns view events into BonusCommissionViewModel updates by kind: kind 0 passes the text on as
 * searchText, kind 1 resets and refetches, and any other kind emits an empty alert.
 */
package app.account

import app.functions.ValueConsumer

// kind selects which bound view event of the view model this consumer handles
class EventConsumer(
    val viewModel: BonusCommissionViewModel,
    val kind: Int,
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val text = value as CharSequence
                viewModel.searchText.emit(text.toString())
            }
            // Search and filter texts are emptied before loading is flagged and the fetch starts.
            1 -> {
                viewModel.refreshEvent.emit(Unit)
                viewModel.searchText.emit("")
                viewModel.filterText.emit("")
                viewModel.isLoading.emit(true)
                viewModel.fetchCommissions()
            }
            else -> {
                viewModel.alertEvent.emit("")
            }
        }
    }
}
