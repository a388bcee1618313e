/*
 * Holds the contact screen's state: a relay with the list of contact entries and one String event
 * per contact channel (email, phone, WhatsApp, Telegram, Facebook, Instagram, WeChat and one named
 * other). Each event is fired with that channel's String value, and the session manager is exposed
 * to the code that uses the screen.
 */
package app.handler2

import android.app.Application
import app.core.SessionManager
import app.base.BaseViewModel
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.ContactUs

class ContactUsViewModel(
    application: Application,
    val sessionManager: SessionManager,
) : BaseViewModel(application) {

    override val screenName = "contact_us"

    val contactUsList: Relay<ArrayList<ContactUs>> = ButtonTextHelper.newRelay()

    val emailEvent: EventLiveData<String> = ButtonTextHelper.newEvent()
    val phoneEvent: EventLiveData<String> = ButtonTextHelper.newEvent()
    val whatsappEvent: EventLiveData<String> = ButtonTextHelper.newEvent()
    val telegramEvent: EventLiveData<String> = ButtonTextHelper.newEvent()
    val facebookEvent: EventLiveData<String> = ButtonTextHelper.newEvent()
    val instagramEvent: EventLiveData<String> = ButtonTextHelper.newEvent()
    val wechatEvent: EventLiveData<String> = ButtonTextHelper.newEvent()
    val otherEvent: EventLiveData<String> = ButtonTextHelper.newEvent()
}
