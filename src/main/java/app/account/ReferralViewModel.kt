package app.account

import android.app.Application
import app.base.BaseViewModel
import com.evneren.my4d.server.response.ReferralCover
import app.repository.CommissionRepository
import app.util.ButtonTextHelper
import app.livedata.EventLiveData
import app.livedata.Relay
import app.dispatch.ResultHandler
import app.dispatch.ResultHandler2
import app.dispatch.UiEventConsumer
import io.reactivex.rxjava3.core.Observable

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

    /** The referral tab's load triggers, its becoming visible, and the copy and share taps. */
    interface Input {
        fun baseInput(): Observable<Unit>
        fun menuVisible(): Observable<Unit>
        fun copyClick(): Observable<Unit>
        fun shareClick(): Observable<Unit>
    }

    /**
     * Loads the referral data at once and again on each trigger or each time the tab shows
     * (ResultHandler2 3); copy sends the link as toastMessage (UiEventConsumer 4), share as
     * dialogMessage (ResultHandler 4).
     */
    fun setupInput(input: Input) {
        subscribe(Observable.merge(input.baseInput(), input.menuVisible()).startWithItem(Unit), ResultHandler2(this, 3))
        subscribe(input.copyClick(), UiEventConsumer(this, 4))
        subscribe(input.shareClick(), ResultHandler(this, 4))
    }
}
