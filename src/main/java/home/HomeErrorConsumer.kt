/*
 * Casts the error to ErrorInfo, passes it to handleError with true for every callbackType, and
 * returns Unit.
 */
package home

import com.evneren.my4d.server.response.ErrorInfo

class HomeErrorConsumer(
    private val viewModel: HomeViewModel,
    private val callbackType: Int
) : Function1<Any, Any> {

    override fun invoke(error: Any): Any {
        error as ErrorInfo
        when (callbackType) {
            0 -> viewModel.handleError(error, true)
            else -> viewModel.handleError(error, true)
        }
        return Unit
    }
}
