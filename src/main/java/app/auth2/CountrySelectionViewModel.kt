package app.auth2

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.base.BaseViewModel
import app.core.SessionManager
import app.dispatch.ResultHandler
import app.dispatch.UiEventConsumer
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.Country

/**
 * The country list of the master data; tapping a row stores that country (ResultHandler 16) and
 * ends the screen.
 */
class CountrySelectionViewModel(
    application: Application,
    val sessionManager: SessionManager,
) : BaseViewModel(application) {
    override val screenName: String = "country_selection"

    /** The master data store UiEventConsumer 14 reads the list from. */
    val repository: SessionManager get() = sessionManager

    val lifecycleInput: Relay<LifecycleOwner> = ButtonTextHelper.createRelay()


    val countries: Relay<ArrayList<Country>> = ButtonTextHelper.createRelay()
    val finishEvent: EventLiveData<Unit> = EventLiveData()

    fun getCountryList() = UiEventConsumer(this, 14).accept(Unit)

    fun onBindCountryPosition(position: Int) = ResultHandler(this, 16).accept(position)
}
