package app.account

import android.app.Application
import app.base.BaseViewModel
import com.evneren.my4d.server.response.ReferralCover
import app.repository.CommissionRepository
import app.util.ButtonTextHelper
import app.livedata.EventLiveData
import app.livedata.Relay

class ReferralViewModel(
    application: Application,
    private val repository: CommissionRepository,
) : BaseViewModel(application) {

    /**
     * Returns the tag declared below, so rename the screen by editing screenTag rather than this
     * override.
     */
    override val screenName get() = screenTag

    private val screenTag = "my_referral_fragment"
    val referralData: Relay<ReferralCover?> = ButtonTextHelper.newRelay()
    val toastMessage: EventLiveData<String> = ButtonTextHelper.newEvent()
    val dialogMessage: EventLiveData<String> = ButtonTextHelper.newEvent()

}
