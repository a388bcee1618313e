package app.account

import android.app.Application
import app.base.BaseViewModel
import app.core.ApiService
import app.repository.AccountRepository
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.util.ValidateModel

/**
 * State for the change-password form: three text inputs, a submit event, and one validation relay
 * for each input.
 */
class ChangePasswordViewModel(
    application: Application,
    val repository: AccountRepository,
    val signatureManager: ApiService
) : BaseViewModel(application) {

    override val screenName: String = "change_password"

    val currentPassword: Relay<String> = ButtonTextHelper.createRelay()

    val newPassword: Relay<String> = ButtonTextHelper.createRelay()

    val confirmPassword: Relay<String> = ButtonTextHelper.createRelay()

    val submitEvent: EventLiveData<Unit> = ButtonTextHelper.createEventLiveData()

    /**
     * Each validation relay belongs to the input with the same prefix, so a view can show an error
     * next to that field.
     */
    val currentPasswordValidation: Relay<ValidateModel> = ButtonTextHelper.createRelay()

    val newPasswordValidation: Relay<ValidateModel> = ButtonTextHelper.createRelay()

    val confirmPasswordValidation: Relay<ValidateModel> = ButtonTextHelper.createRelay()

}
