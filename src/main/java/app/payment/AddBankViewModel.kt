/*
 * Holds the state of the add-bank screen: the bank name, account number and holder, one validation
 * relay per field, the loaded bank options with the picked index, and one-off events for the
 * spinner and submit. The account handlers write the typed text and validation results into these
 * relays. selectBank turns a picker result into selectedIndex and bankName.
 */
package app.payment

import android.app.Application
import app.livedata.EventLiveData
import app.livedata.Relay
import app.base.BaseViewModel
import app.core.ActionEventBus
import app.core.ApiService
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.server.response.BankOption
import com.evneren.my4d.util.ValidateModel
import app.repository.LocalRepository
import app.util.ButtonTextHelper
import app.core.ActionType
import app.model.SpinnerType
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.manager.ActionEvent

public class AddBankViewModel (
    application: Application,
    public val repository: LocalRepository ,
    public val signatureManager: ApiService,
    public val eventSubscribeManager: ActionEventBus
) : BaseViewModel (application) {

    private val _screenName: String = "add_bank"
    override val screenName: String get() = _screenName

    /**
     * The only relay here given an initial value, the empty string.
     */
    val bankName: Relay<String> = ButtonTextHelper.relay("")
    val accountNumber: Relay<String> = ButtonTextHelper.relay()
    val accountHolder: Relay<String> = ButtonTextHelper.relay()

    val bankValidation: Relay<ValidateModel> = ButtonTextHelper.relay()
    val nameValidation: Relay<ValidateModel> = ButtonTextHelper.relay()
    val numberValidation: Relay<ValidateModel> = ButtonTextHelper.relay()

    val bankOptions: Relay<java.util.ArrayList<BankOption>> = ButtonTextHelper.relay()
    val selectedIndex: Relay<Int> = ButtonTextHelper.relay()

    val bankSpinnerEvent: EventLiveData<SpinnerModel> = ButtonTextHelper.eventRelay()
    val submitEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()

    /** The bank options as DispatchHandler kind 18 fills them. */
    val bankList get() = bankOptions

    /** A bank picked in the spinner picker (a SPINNER_SELECTION of type BANK): its index and name. */
    fun selectBank(event: ActionEvent) {
        if (event.action != ActionType.SPINNER_SELECTION) return
        // Ends without change if the intent or its OBJECT extra is missing, and the type check
        // below drops results from other pickers.
        val output = event.intent?.getParcelableExtra<SpinnerOutputModel>("OBJECT") ?: return
        if (output.type != SpinnerType.BANK) return
        selectedIndex.accept(output.position)
        // The index is stored even when no name is found: getOrNull and orEmpty give an empty name
        // when the options are not loaded yet or the position is out of range, e.g. position 5
        // with three options gives "".
        bankName.accept(bankOptions.value?.getOrNull(output.position)?.name.orEmpty())
    }
}
