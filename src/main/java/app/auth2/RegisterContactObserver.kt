/*
 * Routes register-screen input to view-model streams by kind: OTP code text, an OTP request that
 * also shows loading, or a verify step. Kind defaults to 2, which is the verify branch.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Consumer
import app.base.LoadState

// Handles one of the register screen's streams, chosen by [kind].
internal class RegisterContactObserver(
        private val viewModel: RegisterViewModel,
        private val kind: Int = 2,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val _v = viewModel
        when (kind) {
            0 -> {
                _v.otpCode.accept((value as CharSequence).toString())
            }

            1 -> {
                _v.otpRequestEvent.accept(Unit)
                _v.loadingState.accept(LoadState.DISPLAY_LOADING)
            }

            else -> {
                val contact = _v.sessionManager.cmsData?.contactUs?.firstOrNull { it?.key == "whatsapp_otp" }
                // When the whatsapp_otp contact entry has a non-empty value, that value is emitted
                // as an error and verification is skipped. verifyOtp runs only when that value is
                // absent or empty and isFormValid holds.
                if (!contact?.value.isNullOrEmpty()) {
                    _v.errorEvent.accept(contact?.value ?: return)
                } else {
                    if (_v.isFormValid()) _v.verifyOtp()
                }
            }
        }
    }
}
