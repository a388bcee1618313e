package app.account

import app.functions.ValueConsumer

/**
 * The bonus commission filter's first field and search button: kind 0 keeps the typed date as the
 * search text, kind 1 checks the fields and searches (as StateConsumer's check), any other kind
 * opens the first field's date picker on the date it holds.
 */
class InputConsumer(
    val viewModel: BonusCommissionViewModel,
    val kind: Int,
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.searchText.emit((value as CharSequence).toString())
            1 -> StateConsumer(viewModel, 1).accept(value)
            else -> viewModel.firstPickerEvent.emit(viewModel.searchText.value.orEmpty())
        }
    }
}
