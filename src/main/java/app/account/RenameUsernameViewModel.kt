/*
 * Holds the rename screen's values: a string input relay, an optional message relay, a
 * ValidateModel relay and successEvent, plus the repository, ApiService and ActionEventBus it is
 * built with.
 */
package app.account

import android.app.Application
import app.base.BaseViewModel
import com.evneren.my4d.util.ValidateModel
import app.repository.CommissionRepository
import app.util.ButtonTextHelper
import app.livedata.EventLiveData
import app.livedata.Relay
import app.core.ActionEventBus
import app.core.ApiService

class RenameUsernameViewModel(
    application: Application,
    private val repository: CommissionRepository,
    val signatureManager: ApiService,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    /**
     * This is a getter because screenTag is initialized below; an initializer here would run first
     * and read null.
     */
    override val screenName get() = screenTag

    private val screenTag = "rename_username"
    val usernameInput: Relay<String> = ButtonTextHelper.newRelay()
    val usernameMessage: Relay<String?> = ButtonTextHelper.newRelay()
    val validateModel: Relay<ValidateModel> = ButtonTextHelper.newRelay()
    /** Fired once the new name is saved. */
    val successEvent: EventLiveData<Unit> = ButtonTextHelper.newEvent()
}
