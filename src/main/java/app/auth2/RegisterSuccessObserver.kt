/*
 * Routes register-screen input by kind: confirm-password text, or the name check result fed from
 * the fullName stream. Any other kind simply ends loading, whatever the value.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Consumer
import app.util.ValidationHelper
import app.base.LoadState

// Handles one of the register screen's streams, chosen by [kind].
internal class RegisterSuccessObserver(
        private val viewModel: RegisterViewModel,
        private val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val _v = viewModel
        when (kind) {
            0 -> {
                _v.confirmPassword.accept((value as CharSequence).toString())
            }

            1 -> {
                // value must be a Boolean, or the cast throws.
                ValidationHelper.emit(2131820808, value as Boolean, null, 2, _v.nameValidation)
            }

            else -> {
                _v.loadingState.accept(LoadState.SUCCESS)
            }
        }
    }
}
