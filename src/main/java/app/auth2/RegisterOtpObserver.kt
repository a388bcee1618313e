/*
 * Routes register-screen input by kind: full-name text; a toast carrying the signature of a fresh
 * random UUID, plus loading; the phone validation result; or, as an error, the Telegram login
 * text.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Consumer
import app.util.ValidationHelper
import app.base.LoadState
import java.util.UUID

// Handles one of the register screen's streams, chosen by [kind].
internal class RegisterOtpObserver(
        private val viewModel: RegisterViewModel,
        private val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val _v = viewModel
        when (kind) {
            0 -> {
                _v.fullName.accept((value as CharSequence).toString())
            }

            1 -> {
                _v.toastEvent.accept(_v.signatureManager.sign(UUID.randomUUID().toString()))
                _v.loadingState.accept(LoadState.DISPLAY_LOADING)
            }

            2 -> {
                ValidationHelper.emit(2131821021, value as Boolean, null, 2, _v.phoneValidation)
            }

            else -> {
                // Nothing is emitted when cmsData or telegramLogin is null.
                _v.errorEvent.accept(_v.sessionManager.cmsData?.telegramLogin ?: return)
            }
        }
    }
}
