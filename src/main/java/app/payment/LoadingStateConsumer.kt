/*
 * On a BottomDialogWebFragment, kind 0 re-emits a non-null pendingText on pendingEvent, and any
 * other kind forwards the value, which must be a LoadState, to loadState.
 */
package app.payment

import app.base.LoadState
import app.functions.ValueConsumer

class LoadingStateConsumer(val viewModel: BottomDialogWebFragment, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                viewModel.pendingText.value?.let(viewModel.pendingEvent::accept)
            }
            else -> {
                viewModel.loadState.accept(value as LoadState)
            }
        }
    }
}
