/*
 * Holds the announcement popup's state: the announcement list and shown flag as value relays, and
 * the selected index and close request as one-off events, with the session manager exposed for
 * callers.
 */
package home

import android.app.Application
import app.base.BaseViewModel
import com.evneren.my4d.server.response.Announcements
import app.core.SessionManager
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.SubjectFactory

class HomeAnnouncementViewModel(
    application: Application,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    override val screenName = "home_announcement"
    val announcements: Relay<ArrayList<Announcements>> = SubjectFactory.valueSubject()
    val announcementShown: Relay<Boolean> = SubjectFactory.valueSubject()
    val announcementIndex: EventLiveData<Int> = SubjectFactory.eventSubject()
    val closeEvent: EventLiveData<Any> = SubjectFactory.eventSubject()

}
