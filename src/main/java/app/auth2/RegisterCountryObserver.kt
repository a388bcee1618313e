/*
 * Feeds the register screen's country-code picker, validates the password and forwards OTP text,
 * depending on kind. Kind 0 builds picker items from masterData countryList. Kind 1 turns the
 * password stream's non-empty result into a validation emission. Any other kind copies text into
 * otpInput.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Consumer
import app.util.ValidationHelper
import app.model.SpinnerType
import app.validation.isMobileNumber
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData

// Handles one of the register screen's streams, chosen by [kind].
internal class RegisterCountryObserver(
        private val viewModel: RegisterViewModel,
        private val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val _v = viewModel
        when (kind) {
            0 -> {
                val spinnerList = arrayListOf<SpinnerModelListData>()
                // Items follow countryList order, one per entry, so a picker position points to
                // the same country when the selection is read back. A null list still emits a
                // picker with no items.
                _v.sessionManager.masterData?.countryList?.forEach { country ->
                    spinnerList += SpinnerModelListData(
                            label = country?.mobileCode,
                            imageUrl = country?.flag,
                    )
                }
                _v.emitSpinnerState.accept(
                    SpinnerModel(
                            title = 2131820754,
                            type = SpinnerType.COUNTRY_CODE,
                            items = spinnerList,
                    )
                )
            }

            1 -> {
                val isValid = value as Boolean
                val password = _v.password.value
                // Example: with isValid true and a password that isMobileNumber rejects, false is
                // emitted with the first message. With isValid false, or a password that
                // isMobileNumber accepts, isValid is emitted with the second message.
                if (isValid && password != null && !password.isMobileNumber()) {
                    ValidationHelper.emit(2131821008, false, null, 2, _v.passwordValidation)
                } else {
                    ValidationHelper.emit(2131821010, isValid, null, 2, _v.passwordValidation)
                }
            }

            else -> {
                _v.otpInput.accept((value as CharSequence).toString())
            }
        }
    }
}
