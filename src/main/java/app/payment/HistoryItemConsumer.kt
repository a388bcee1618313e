/*
 * Routes HistoryViewModel list actions by kind. Kind 0 opens the tapped row, kind 1 clears both
 * dates and the filters and reloads from page 1, and any other kind loads without that reset, as
 * loadMore uses.
 */
package app.payment

import app.functions.ValueConsumer
import com.evneren.my4d.module.wallet.model.HistoryDetailBottomModel

class HistoryItemConsumer(val viewModel: HistoryViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val index = value as Int
                val type = viewModel.betType.value
                // With no list the call returns quietly, but an index past the list's end makes
                // get throw.
                val data = viewModel.historyList.value?.get(index) ?: return
                when (type) {
                    "order" -> {
                        viewModel.orderSelectedEvent.accept(data)
                    }
                    else -> {
                        // Order rows go out as the plain HistoryData, and every other type wraps
                        // it with the type for the detail sheet.
                        viewModel.detailEvent.accept(HistoryDetailBottomModel(type, data))
                    }
                }
            }
            1 -> {
                viewModel.run {
                    resetFiltersEvent.accept(Unit)
                    toDate.accept("")
                    fromDate.accept("")
                    isRefresh.accept(true)
                    loadHistory()
                }
            }
            else -> {
                viewModel.run {
                    isRefresh.accept(false)
                    loadHistory()
                }
            }
        }
    }
}
