/*
 * Holds the custom app name and logo screen's state as relays: the list of name-and-icon choices,
 * a selected index, a selected logo, and a one-shot refresh event. No method shown here reads or
 * writes them. Input lists what the screen supplies.
 */
package app.account

import android.app.Application
import app.base.BaseViewModel
import app.core.ActionEventBus
import app.core.SessionManager
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.base.CustomAppNameAndIcon
import android.app.Activity
import io.reactivex.rxjava3.core.Observable

class CustomAppNameViewModel(
    application: Application,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    override val screenName: String = "custom_app_name_and_logo"

    val appNameAndIcons: Relay<ArrayList<CustomAppNameAndIcon>> = ButtonTextHelper.createRelay()

    val selectedIndex: Relay<Int> = ButtonTextHelper.createRelay()

    val refreshEvent: EventLiveData<Unit> = ButtonTextHelper.createEventLiveData()

    val selectedLogo: Relay<Int> = ButtonTextHelper.createRelay()

    /** The screen, its first-load trigger and the tapped row's position. */
    interface Input {
        // Unlike the change-password screen's Input, this one must return a non-null Activity.
        fun activityProvider(): Activity
        fun initTrigger(): Observable<Unit>
        fun itemClick(): Observable<Int>
    }

}
