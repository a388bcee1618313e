package app.account

import app.functions.ValueConsumer

/**
 * The bonus commission screen coming back: the list loads again from the first page once one is
 * loaded (kind 1; the first load is the tab's becoming visible, EventConsumer 1), or always (kind 0).
 */
class LoadConsumer(
    val viewModel: BonusCommissionViewModel,
    val kind: Int,
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        if (kind == 0 || viewModel.commissionList.value != null) {
            viewModel.isLoading.emit(true)
            viewModel.fetchCommissions()
        }
    }
}
