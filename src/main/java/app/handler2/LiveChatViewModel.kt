/*
 * Holds the live chat screen's state: a relay with the contact entries and a one-shot event
 * carrying a chat URL String, with the session manager exposed to its users.
 */
package app.handler2

import android.app.Application
import app.base.BaseViewModel
import app.core.SessionManager
import app.livedata.EventLiveData
import app.livedata.Relay
import app.repository.MainRepository
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.ContactUs

class LiveChatViewModel(
    application: Application,
    private val repository: MainRepository,
    val sessionManager: SessionManager,
) : BaseViewModel(application) {
    override val screenName = "live_chat"

    val contactUsList: Relay<ArrayList<ContactUs>> = ButtonTextHelper.newRelay()

    val chatUrlEvent: EventLiveData<String> = ButtonTextHelper.newEvent()
}
