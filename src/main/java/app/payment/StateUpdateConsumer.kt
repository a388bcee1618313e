/*
 * Routes a value into HistoryViewModel by kind. Kind 0 sets betType and kind 1 sets fromDate, each
 * casting the value to String. Any other kind ignores the value, shows the filter and reloads
 * history.
 */
package app.payment

import app.functions.ValueConsumer

/**
 * Consumer that updates HistoryViewModel state, depending on kind.
 */
class StateUpdateConsumer(private val owner: HistoryViewModel, private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> owner.betType.accept(value as String)
            1 -> owner.fromDate.accept(value as String)
            else -> { owner.isFilterVisible.accept(true); owner.loadHistory() }
        }
    }
}
