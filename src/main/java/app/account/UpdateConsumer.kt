package app.account

import app.functions.ValueConsumer

/**
 * A retry of the bonus commission list: kind 0 opens the second field's date picker on the date it
 * holds; any other kind fetches the page that failed again.
 */
class UpdateConsumer(
    val viewModel: BonusCommissionViewModel,
    val kind: Int,
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.secondPickerEvent.emit(viewModel.filterText.value.orEmpty())
            else -> viewModel.fetchCommissions()
        }
    }
}
