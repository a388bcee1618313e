/*
 * Holds the language screen's state: a relay with the languages to choose from and a one-shot
 * event for a saved choice, with the session manager exposed for the code that stores the choice.
 */
package app.handler2

import android.app.Application
import app.core.SessionManager
import app.base.BaseViewModel
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.Language

class ChangeLanguageViewModel(application: Application, val sessionManager: SessionManager) : BaseViewModel(application) {
    override val screenName = "change_language"

    val languageList: Relay<ArrayList<Language>> = ButtonTextHelper.newRelay()
    val languageSaved: EventLiveData<Unit> = ButtonTextHelper.newEvent()
}
