package app.account

import android.app.Application
import app.base.BaseViewModel
import com.evneren.my4d.server.response.UserList
import app.util.ButtonTextHelper
import app.livedata.EventLiveData
import app.livedata.Relay

class ReferralUserDetailViewModel(
    application: Application
) : BaseViewModel(application) {

    override val screenName get() = screenTag
    private val screenTag = "referral_user_detail"
    /**
     * Holds the shown referral user; message and dialog text are separate events.
     */
    val userDetail: Relay<UserList?> = ButtonTextHelper.newRelay()
    val detailMessage: EventLiveData<String> = ButtonTextHelper.newEvent()
    val detailDialog: EventLiveData<String> = ButtonTextHelper.newEvent()

}
