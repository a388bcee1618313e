/*
 * Holds the tips screen's state: the title, the typed amount, its validation result and the
 * fetched tips content as StreamFactory states, plus a one-shot success event. InputConsumer
 * writes contentText for type 0 and hands validateResult to DialogUtil.showMessage for other
 * types.
 */
package app.handler2

import android.app.Application
import app.base.BaseViewModel
import app.core.ActionEventBus
import app.core.SessionManager
import app.repository.LocalRepository
import app.repository.MainRepository
import app.util.StreamFactory
import app.livedata.EventLiveData
import com.evneren.my4d.server.response.MembetTipsContent
import com.evneren.my4d.util.ValidateModel

class TipsViewModel(
    application: Application,
    val mainRepository: MainRepository,
    val walletRepository: LocalRepository,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    override val screenName: String
        get() = "tips"

    // ---------------------------------------------------------------------
    // 2) OUTPUTS
    // ---------------------------------------------------------------------
    val titleText = StreamFactory.newState<String>()
    /**
     * Also exposed as tipsAmount; both names return this one object, so a value pushed through
     * either reaches the same subscribers.
     */
    val contentText = StreamFactory.newState<String>()
    val validateResult = StreamFactory.newState<ValidateModel>()

    val tipsContent = StreamFactory.newState<MembetTipsContent>()
    /** The tip was given (ApiResponseCallback kind 10). */
    val successEvent: EventLiveData<Unit> = EventLiveData()

    /** The amount typed (InputConsumer type 0) and its check, under the names the send branch uses. */
    val tipsAmount get() = contentText
    val tipsAmountValidation get() = validateResult
}
