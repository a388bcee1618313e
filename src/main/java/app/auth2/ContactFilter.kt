package app.auth2

import com.evneren.my4d.server.response.ContactUs
import com.evneren.my4d.server.response.ErrorInfo

/**
 * With ord 0 it accepts an error and returns Unit. Any other value acts as a predicate over
 * contacts.
 */
class ContactFilter(val ord: Int) : Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        return when (ord) {
            0 -> {
                it as ErrorInfo
                Unit
            }
            else -> {
                // True when the contact has no value or is one of the WhatsApp bot, forgot or OTP entries
                val contactUs = it as ContactUs?
                val isInvalid = contactUs?.value.isNullOrEmpty() ||
                    contactUs?.key == "whatsapp_bot" ||
                    contactUs?.key == "whatsapp_forgot" ||
                    contactUs?.key == "whatsapp_otp"

                isInvalid
            }
        }
    }
}
