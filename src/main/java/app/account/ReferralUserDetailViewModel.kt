package app.account

import android.app.Application
import app.base.BaseViewModel
import com.evneren.my4d.server.response.UserList
import app.util.ButtonTextHelper
import app.livedata.EventLiveData
import app.livedata.Relay
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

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

    /** The dialog's lifecycle, the user it shows, and its rename and transfer taps. */
    interface UiInput {
        fun lifecycle(): LifecycleOwner
        fun userDetail(): Observable<UserList>
        fun renameClick(): Observable<Unit>
        fun transferClick(): Observable<Unit>
    }

    /** The name the dialog shows for the user. */
    inner class UiState {
        val updateUsername: Observable<String> = userDetail.map { it?.totalTurnoverUsername.orEmpty() }
    }

    /** Screens opened as Intents; rename and transfer go through detailMessage and detailDialog. */
    class UiEvent {
        val openRename: EventLiveData<Intent> = ButtonTextHelper.newEvent()
        val openTransfer: EventLiveData<Intent> = ButtonTextHelper.newEvent()
    }

    val uiState = UiState()
    val uiEvent = UiEvent()

}
