/*
 * Wraps a result callback for a view model. A value that is not a RootResponse goes straight to
 * the callback. A RootResponse is checked for the success code, which updates the view model's
 * load state and message streams before the callback runs or in place of it.
 */
package app.base

import com.evneren.my4d.server.response.RootResponse

class ResponseHandler(
    private val viewModel: BaseViewModel,
    private val showMessage: Boolean,
    private val callback: (Any) -> Unit
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        when (it) {
            is RootResponse -> {
                val state = viewModel.loadingState
                val code = it.code

                // 1000 is the server's success code
                if (code == 1000) {
                    state.accept(LoadState.SUCCESS)
                    if (showMessage) {
                        viewModel.successMessage.accept(it.message ?: "")
                    }
                    callback(it)
                } else {
                    // A failure that carries a message ends the spinner, with SUCCESS if the state
                    // was still DISPLAY_LOADING and FAIL otherwise; the callback still runs when
                    // code is null.
                    it.message?.let { msg ->
                        if (state.value == LoadState.DISPLAY_LOADING) {
                            state.accept(LoadState.SUCCESS)
                        } else {
                            state.accept(LoadState.FAIL)
                        }
                        viewModel.errorMessage.accept(msg)
                    }
                    if (it.code == null) callback(it)
                }
            }
            else -> callback(it)
        }
    }
}
