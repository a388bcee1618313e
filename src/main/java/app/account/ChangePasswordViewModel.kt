package app.account

import android.app.Application
import app.base.BaseViewModel
import app.core.ApiService
import app.repository.AccountRepository
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import app.dispatch.ActionDispatcher
import app.dispatch.ResultHandler
import app.dispatch.ResultHandler2
import app.dispatch.UiEventConsumer
import com.evneren.my4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable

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

    /** The typed passwords, under the names the submit step reads them by. */
    val currentPasswordInput: Relay<String> get() = currentPassword
    val newPasswordInput: Relay<String> get() = newPassword
    val confirmPasswordInput: Relay<String> get() = confirmPassword

    /** What the change-password screen hands over: its typed texts and the update button's clicks. */
    interface Input {
        fun activityProvider(): Any?
        fun currentPasswordText(): Observable<CharSequence>
        fun newPasswordText(): Observable<CharSequence>
        fun confirmPasswordText(): Observable<CharSequence>
        fun updateButtonClick(): Observable<Unit>
    }

    /**
     * Each text goes to the relay of its field; an update click checks the three fields and, when
     * they pass, sends the signed change-password request.
     */
    fun onCreate(input: Input) {
        observe(input.currentPasswordText(), ActionDispatcher(this, 3))
        observe(input.newPasswordText(), ResultHandler2(this, 2))
        observe(input.confirmPasswordText(), UiEventConsumer(this, 3))
        observe(input.updateButtonClick(), ResultHandler(this, 3))
    }
}
