/*
 * Reacts to two verify-screen events chosen by ord: ord 0 writes a Boolean validity flag into
 * mobileValidation, and ord 1, a request-OTP click, either passes a CMS contact value on or
 * requests an OTP.
 */
package app.auth2

import app.util.DialogUtil
import app.view.ViewFinder

class ContactOtpHandler private constructor(val viewModel: VerifyMobileViewModel, val ord: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {

    constructor(viewModel: VerifyMobileViewModel) : this(viewModel, 0)

    constructor(viewModel: VerifyMobileViewModel, source: ViewFinder) : this(viewModel, 1)

    override fun accept(unit: Any) {
        when (ord) {
            0 -> {
                val isValid = unit as Boolean
                DialogUtil.setValidation(2131821021, isValid, null, 2, viewModel.mobileValidation)
            }
            else -> {
                unit as Unit
                val whatsappContact = viewModel.sessionManager.cmsData?.contactUs?.find {
                    it?.key == "whatsapp_otp"
                }
                // With no whatsapp_otp entry, or an empty one, the OTP is requested, but only if
                // hasWhatsappContact finds the number valid; otherwise that entry's value goes to
                // errorMessageEvent instead of a request.
                if (whatsappContact?.value.isNullOrEmpty()) {
                    if (viewModel.hasWhatsappContact()) {
                        viewModel.requestOtp()
                    }
                } else {
                    viewModel.errorMessageEvent.accept(whatsappContact?.value!!)
                }
            }
        }
    }
}
