/*
 * Holds the reset-password screen's state as relays: the chosen country, the typed mobile number,
 * its validation result and the country-code list for the picker. Consumer and handler classes
 * write and read these relays, and the class adds no methods of its own.
 */
package app.auth2

import android.app.Application
import app.base.BaseViewModel
import app.core.ActionEventBus
import app.core.SessionManager
import app.repository.AccountRepository
import app.util.createRelay
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.util.ValidateModel

class ResetPasswordViewModel(
    application: Application,
    val repository: AccountRepository,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {
    override val screenName: String = "reset_password"

    val selectedCountry = createRelay<Country>()
    /**
     * This relay is also exposed as mobileNumber, so both names share one stream.
     */
    val resetEmail = createRelay<String>()
    val emailValidation = createRelay<ValidateModel>()
    /** The mobile number typed (DispatchCallback 15 writes it), sent by the reset (ActionDispatcher 16). */
    val mobileNumber get() = resetEmail
    /** The country-code list for SpinnerPickerActivity (ResultConsumer 14). */
    val countryPickerRelay = createRelay<SpinnerModel>()

}
