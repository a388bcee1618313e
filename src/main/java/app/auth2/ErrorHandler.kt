/*
 * Turns an ErrorInfo from a SplashViewModel call into screen state: ord 0, used by fetchVersion,
 * maps the no-internet code to LoadState.NO_INTERNET and every other code to FAIL, and forwards
 * whichever messages are present; other ords pass the error to handleError.
 */
package app.auth2

import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.my4d.server.response.ErrorInfo

class ErrorHandler(val viewModel: SplashViewModel, val ord: Int) :
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val errorInfo = it as ErrorInfo
        when (ord) {
            0 -> {
                viewModel.loadState.accept(
                    when (errorInfo.code) {
                        BaseViewModel.NO_INTERNET_CODE -> LoadState.NO_INTERNET
                        else -> LoadState.FAIL
                    }
                )
                errorInfo.errorMessage?.let { viewModel.errorMessage.accept(it) }
                errorInfo.errorMessageId?.let { viewModel.errorMessageId.accept(it.toInt()) }
            }
            else -> {
                viewModel.handleError(errorInfo, true)
            }
        }
    }
}
