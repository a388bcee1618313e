/*
 * Holds the partnership sheet's state: the partnership list and the lifecycle owner as value
 * relays, and a link string and a close request as one-off events.
 */
package home

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.base.BaseViewModel
import com.evneren.my4d.server.response.Partnership
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.SubjectFactory

class HomePartnershipViewModel(
    application: Application
) : BaseViewModel(application) {

    override val screenName = "home_partnership"
    val partnerships: Relay<ArrayList<*>> = SubjectFactory.valueSubject()
    val partnershipUrl: EventLiveData<String> = SubjectFactory.eventSubject()
    val closeEvent: EventLiveData<Unit> = SubjectFactory.eventSubject()
    /** The sheet's view lifecycle, pushed before its inputs are subscribed. */
    val lifecycleEvent: Relay<LifecycleOwner> = SubjectFactory.valueSubject()

}
