package picker

import android.app.Application
import android.content.Intent
import app.base.BaseViewModel
import app.core.ActionEventBus
import app.core.ActionType
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.response.PaymentMethodByCurrencies

/**
 * View model of the payment-method picker of the deposit screen: it filters the methods by the
 * search text and sends the chosen method's index in the full list back on the event bus
 * (GET_PARAM, extra "INT"), then closes the screen.
 */
class DepositSpinnerPickerViewModel(
    application: Application,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    override val screenName: String = "deposit_spinner_picker"

    // Inputs
    val activityEventInput: Relay<Any> = ButtonTextHelper.createRelay()
    val inputList: Relay<ArrayList<PaymentMethodByCurrencies>> = ButtonTextHelper.createRelay()
    val inputSearch: Relay<String> = ButtonTextHelper.createRelay("")
    val inputIndexClick: EventLiveData<Int> = ButtonTextHelper.createEvent()
    val inputClear: EventLiveData<Unit> = ButtonTextHelper.createEvent()

    // Outputs
    val outputItem: Relay<ArrayList<PaymentMethodByCurrencies>> = ButtonTextHelper.createRelay()
    val outputFinish: EventLiveData<Unit> = ButtonTextHelper.createEvent()
    val outputClearVisible: Relay<Boolean> = ButtonTextHelper.createRelay(false)
    val outputSearchText: EventLiveData<String> = ButtonTextHelper.createEvent()
    val backOutput: EventLiveData<Unit> = ButtonTextHelper.createEvent()

    /** Indexes in inputList of the items now shown, in the order shown. */
    private var shownIndexes: List<Int> = emptyList()

    init {
        subscribe(inputList) { filter(inputSearch.value ?: "") }
        subscribe(inputSearch) { text ->
            outputClearVisible.accept(text.isNotEmpty())
            filter(text)
        }
        subscribe(inputClear) { outputSearchText.accept("") }
        subscribe(inputIndexClick) { position ->
            val index = shownIndexes.getOrNull(position) ?: return@subscribe
            eventSubscribeManager.postEvent(ActionEvent(ActionType.GET_PARAM, Intent().putExtra("INT", index)))
            outputFinish.accept(Unit)
        }
    }

    private fun filter(text: String) {
        val list = inputList.value ?: return
        val query = text.trim()
        shownIndexes = list.indices.filter { i ->
            val item = list[i]
            query.isEmpty() || listOf(item.currency, item.currencyLabel, item.currencyText)
                .any { it?.contains(query, ignoreCase = true) == true }
        }
        outputItem.accept(ArrayList(shownIndexes.map { list[it] }))
    }
}
