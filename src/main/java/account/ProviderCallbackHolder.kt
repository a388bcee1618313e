package account

import app.core.ActionEventBus
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.base.SpinnerProviderModel

/**
 * What a provider picker hands its selection callback: the bus the choice is posted on, the
 * provider list shown, and the event that closes the picker.
 */
class ProviderCallbackHolder(val actionEventBus: ActionEventBus) {
    val spinnerProvider: Relay<SpinnerProviderModel> = ButtonTextHelper.newRelay()
    val dismissEvent: EventLiveData<Unit> = ButtonTextHelper.newEvent()
}
