/*
 * Handles two verify-screen inputs by ord: ord 0 writes the mobile validity flag into
 * mobileValidation, and any other ord copies the OTP text as a String into otpInput.
 */
package app.auth2

import app.util.DialogUtil

class VerifyInputHandler(val viewModel: VerifyMobileViewModel, val ord: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(unit: Any) {
        when (ord) {
            0 -> {
                val isValid = unit as Boolean
                DialogUtil.setValidation(2131821021, isValid, null, 2, viewModel.mobileValidation)
            }
            else -> {
                val otp = unit as CharSequence
                viewModel.otpInput.accept(otp.toString())
            }
        }
    }
}
