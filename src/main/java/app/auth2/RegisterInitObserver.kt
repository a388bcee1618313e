/*
 * Runs register-screen setup and the submit flow, depending on kind. Kind 0 sets the selected
 * country, the social, Telegram and terms visibility, and a fresh OTP timer from session data.
 * Kind 1 wires the field validators once; when every validation passes, it registers, first
 * fetching an FCM token if none is stored. Kind 2 emits the OTP check result and kind 3 emits the
 * whatsapp_bot contact value. Any other kind copies text into mobileNumber.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Consumer
import app.util.ValidationHelper
import app.ui.adapter.MultiCallback
import app.base.LoadState
import app.util.ValidationUtils
import app.core.findSelectedCountry
import com.google.firebase.messaging.FirebaseMessaging

// Handles one of the register screen's streams, chosen by [kind].
internal class RegisterInitObserver(
        private val viewModel: RegisterViewModel,
        private val kind: Int,
) : Consumer<Any?> {
    private var validationSubscribed = false

    override fun accept(value: Any?) {
        val _v = viewModel
        when (kind) {
            0 -> {
                val sessionManager = _v.sessionManager
                _v.eventManager.shouldFetchLatestFlag.accept(false)
                sessionManager.findSelectedCountry()?.let { _v.selectedCountry.accept(it) }
                _v.socialAppearVisibility.accept(
                    !sessionManager.cmsData?.contactUs?.firstOrNull { it?.key == "whatsapp_bot" }?.value.isNullOrEmpty()
                )
                sessionManager.cmsData?.telegramLogin?.let { _v.telegramVisibility.accept(it.isNotEmpty()) }
                // This read comes after the accept above, so a country found by
                // findSelectedCountry is used. If none is found, the previous value stays. A null
                // id matches verifyOtp entries whose countryId is also null.
                val countryId = _v.selectedCountry.value?.id
                _v.termAndConditionVisibility.accept(
                    (sessionManager.masterData?.verifyOtp ?: arrayListOf()).any {
                        it?.countryId == countryId && it?.verifyOtp == true
                    }
                )
                _v.otpTimer.accept(BetCountDownTimer(_v))
            }

            1 -> {
                // The flag belongs to this instance, so repeated submits through the same observer
                // subscribe the five validators only once. A new kind-1 observer would subscribe
                // them again.
                if (!validationSubscribed) {
                    validationSubscribed = true
                    _v.subscribeTo(_v.mobileNumber.map(NonEmptyTextFilter.MODE_ZERO), RegisterSocialObserver(_v, 1))
                    _v.subscribeTo(_v.fullName.map(NonEmptyTextFilter.MODE_ONE), RegisterSuccessObserver(_v, 1))
                    _v.subscribeTo(_v.password.map(TextNotEmptyCheck.MODE_ZERO), RegisterCountryObserver(_v, 1))
                    _v.subscribeTo(_v.confirmPassword.map(TextNotEmptyFilter.MODE_ZERO), RegisterTermsObserver(_v, 1))
                    _v.subscribeTo(_v.otpInput.map(MultiCallback(_v, 1)), RegisterInitObserver(_v, 2))
                }
                if (ValidationUtils.isAllValid(
                        listOf(
                            _v.phoneValidation,
                            _v.nameValidation,
                            _v.passwordValidation,
                            _v.confirmPasswordValidation,
                            _v.otpValidation
                        )
                    )
                ) {
                    // With no token, loading is shown and RegisterTermsObserver.onComplete calls
                    // register once the fetch ends, whether it succeeded or not.
                    if (_v.sessionManager.fcmToken.isNullOrEmpty()) {
                        _v.loadingState.accept(LoadState.DISPLAY_LOADING)
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(RegisterTermsObserver(_v, 2))
                    } else {
                        _v.register()
                    }
                }
            }

            2 -> {
                ValidationHelper.emit(2131821004, value as Boolean, null, 2, _v.otpValidation)
            }

            3 -> {
                _v.errorEvent.accept(_v.sessionManager.cmsData?.contactUs?.firstOrNull { it?.key == "whatsapp_bot" }?.value ?: return)
            }

            else -> {
                _v.mobileNumber.accept((value as CharSequence).toString())
            }
        }
    }
}
