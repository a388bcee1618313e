/*
 * Handles two VerifyMobileViewModel events by ord: ord 0 writes an OTP validity flag into
 * otpValidation, and the Unit event clears the whole session and fires resendEvent, which the
 * screen observes as openLogin.
 */
package app.auth2

import app.util.DialogUtil

class ValidateResultHandler(val viewModel: VerifyMobileViewModel, val ord: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(unit: Any) {
        when (ord) {
            0 -> {
                val isValid = unit as Boolean
                DialogUtil.setValidation(
                    2131821004,
                    isValid,
                    null,
                    2,
                    viewModel.otpValidation,
                )
            }
            else -> {
                unit as Unit
                viewModel.sessionManager.clearAll()
                viewModel.resendEvent.accept(Unit)
            }
        }
    }
}
