package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.livedata.Relay

/**
 * The ads' view model (MultiCallback kind 6 removes them). An ad service is not rebuilt here, so no ads
 * are shown to begin with.
 */
class AdViewModel(application: Application) : BaseViewModel(application) {
    override val screenName: String = "ads"

    /** Whether ads are shown. */
    val showAds: Relay<Boolean> = Relay(false)

    fun removeAds() = showAds.accept(false)
}
