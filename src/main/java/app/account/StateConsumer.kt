/*
 * Handles the filter field and the submit action of BonusCommissionViewModel by kind: kind 0
 * stores the text as filterText, and any other kind runs the submit checks.
 */
package app.account

import app.util.ValidationUtils
import app.functions.ValueConsumer

class StateConsumer(
    val viewModel: BonusCommissionViewModel,
    val kind: Int,
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val cs = value as CharSequence
                viewModel.filterText.emit(cs.toString())
            }
            else -> {
                // Binds the field checks, then fetches only when every field is valid
                val filterObservable = viewModel.filterText.take(1).map(NotBlankPredicate.NON_EMPTY)
                viewModel.bindObservable(filterObservable, ErrorDialogConsumer(viewModel, 0))
                val searchObservable = viewModel.searchText.take(1).map(TextLengthPredicate.LENGTH_ONE)
                viewModel.bindObservable(searchObservable, WarningDialogConsumer(viewModel, 0))
                if (ValidationUtils.areAllValid(listOf(viewModel.usernameError, viewModel.passwordError))) {
                    viewModel.isLoading.emit(true)
                    viewModel.fetchCommissions()
                }
            }
        }
    }
}
