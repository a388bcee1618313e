/*
 * Routes register-screen input by kind: password text, the phone check result fed from the
 * mobileNumber stream, or a finished social sign-up.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Consumer
import app.util.ValidationHelper
import app.base.LoadState
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel

// Handles one of the register screen's streams, chosen by [kind].
internal class RegisterSocialObserver(
        private val viewModel: RegisterViewModel,
        private val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val _v = viewModel
        when (kind) {
            0 -> {
                _v.password.accept((value as CharSequence).toString())
            }

            1 -> {
                ValidationHelper.emit(2131821021, value as Boolean, null, 2, _v.phoneValidation)
            }

            else -> {
                val model = value as SocialRegisterModel
                // Loading is set to SUCCESS before the model is emitted. value must be a
                // SocialRegisterModel, or the cast throws.
                _v.loadingState.accept(LoadState.SUCCESS)
                _v.socialRegisterEvent.accept(model)
            }
        }
    }
}
