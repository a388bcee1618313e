/*
 * Depending on kind, opens the terms web view, validates the confirm password, or applies a
 * country picked in the picker. It also completes the FCM token fetch. The confirm check compares
 * against the current password value, and picker positions index masterData countryList directly.
 * onComplete is the listener RegisterInitObserver passes to the token fetch, so registration
 * continues from here.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Consumer
import android.os.Build
import android.os.Parcelable
import app.core.ActionType
import app.util.ValidationHelper
import app.model.SpinnerType
import app.validation.isMobileNumber
import com.evneren.my4d.base.BaseWebViewModel
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.manager.ActionEvent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Handles one of the register screen's streams, chosen by [kind]; also receives the FCM token.
internal class RegisterTermsObserver(
        private val viewModel: RegisterViewModel,
        private val kind: Int,
) : Consumer<Any?>, OnCompleteListener<String> {
    override fun accept(value: Any?) {
        val _v = viewModel
        val sessionManager = _v.sessionManager
        when (kind) {
            0 -> {
                _v.webViewEvent.accept(
                    BaseWebViewModel(
                            title = 2131821114,
                            url = sessionManager.cmsData?.termsUrl,
                    )
                )
            }

            1 -> {
                val confirmPassword = _v.confirmPassword
                val validation = _v.confirmPasswordValidation
                val isValid = value as Boolean
                val text = confirmPassword.value
                // There are three outcomes. A valid text that isMobileNumber rejects emits false
                // with the first message. An invalid value, or one equal to password, emits
                // isValid with the second. A valid value that differs from password emits false
                // with the third.
                if (isValid && text != null && !text.isMobileNumber()) {
                    ValidationHelper.emit(2131821008, false, null, 2, validation)
                } else if (!isValid || confirmPassword.value == _v.password.value) {
                    ValidationHelper.emit(2131820734, isValid, null, 2, validation)
                } else {
                    ValidationHelper.emit(2131821009, false, null, 2, validation)
                }
            }

            else -> {
                // Only the picker's answers (SPINNER_SELECTION) are handled; the rest are ignored.
                val actionEvent = value as ActionEvent
                when (actionEvent.action) {
                    ActionType.SPINNER_SELECTION -> {
                        val intent = actionEvent.intent
                        val extra: Any? =
                            if (intent != null && Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                // API 33 added the typed getParcelableExtra overload. Older
                                // devices use the untyped call with a safe cast, which gives null
                                // for any other type.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                                } else {
                                    intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                }
                            } else {
                                null
                            }
                        val spinnerOutputModel = extra as? SpinnerOutputModel
                        if (spinnerOutputModel != null && spinnerOutputModel.spinnerType == SpinnerType.COUNTRY_CODE) {
                            // The position comes from the item list that RegisterCountryObserver
                            // builds in countryList order. The chosen country is pushed to
                            // selectedCountry and saved as the selected id.
                            sessionManager.masterData?.countryList?.get(spinnerOutputModel.position)
                                ?.also { country ->
                                    _v.selectedCountry.accept(country)
                                    sessionManager.setSelectedCountryId(country.id)
                                }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onComplete(task: Task<String>) {
        // On failure the stored token is left as it was, yet register still runs, so submission
        // always goes ahead after the fetch ends.
        if (task.isSuccessful) {
            viewModel.sessionManager.fcmToken = task.result
        }
        viewModel.register()
    }
}
