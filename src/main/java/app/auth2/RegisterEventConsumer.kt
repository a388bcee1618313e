/*
 * Reacts to events for a ResetPasswordViewModel by mode: mode 0 copies the session's selected
 * country into its country relay, and any other mode turns a Boolean into email-field validation.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Consumer
import app.util.DialogUtil
import app.core.SessionManager

class RegisterEventConsumer(
    private val owner: ResetPasswordViewModel,
    private val mode: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val country = SessionManager.findSelectedCountry(owner.sessionManager)
                if (country != null) {
                    owner.selectedCountry.accept(country)
                }
            }
            else -> {
                // Here the event must be a Boolean; any other value throws ClassCastException.
                DialogUtil.applyValidation(2131821021, value as Boolean, null, 2, owner.emailValidation)
            }
        }
    }
}
