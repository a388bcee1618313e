/*
 * Holds the withdraw screen's state: balance and currency text, the typed amount, the conversion
 * preview, validation, and the withdrawal master data with the user's bank derived from it.
 * loadMasterData fetches that data. The init subscription recomputes bankAccount and bankList each
 * time masterData changes. removeBank deletes the bank, then posts a profile event and reloads the
 * master data. The handler classes in this package post into these relays, several of them through
 * the alias properties.
 */
package app.payment

import android.app.Application
import app.account.ApiResponseCallback
import app.bet.WalletOrProfileUpdater
import app.livedata.EventLiveData
import app.livedata.Relay
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.ApiService
import app.core.AppsFlyerManager
import app.core.SessionManager
import app.network.ApiClient
import app.service.WithdrawService
import app.api.WalletApi
import app.core.ActionType
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.body.RemoveBankParam
import com.evneren.my4d.server.response.WithdrawalMasterDataCover
import com.evneren.my4d.util.ValidateModel
import app.repository.LocalRepository
import app.util.ButtonTextHelper
import app.model.OpenType2

public class WithdrawViewModel(
    application: Application,
    public val repository: LocalRepository ,
    public val appsFlyerManager: AppsFlyerManager,
    public val eventSubscribeManager: ActionEventBus,
    public val sessionManager: SessionManager,
    public val signatureManager: ApiService
) : BaseViewModel(application) {

    private val _screenName: String = "withdraw"
    override val screenName: String get() = _screenName

    val userInfo: Relay<OpenType2> = ButtonTextHelper.relay()
    val balanceText: Relay<String> = ButtonTextHelper.relay()
    val currency: Relay<String> = ButtonTextHelper.relay()
    val amountInput: Relay<String> = ButtonTextHelper.relay()
    val convertedText: Relay<String> = ButtonTextHelper.relay()
    val resultText: Relay<String> = ButtonTextHelper.relay()
    val validateModel: Relay<ValidateModel> = ButtonTextHelper.relay()
    val masterData: Relay<WithdrawalMasterDataCover> = ButtonTextHelper.relay()
    val isBalanceMasked: Relay<Boolean> = ButtonTextHelper.relay(false)

    val masterDataEvent: EventLiveData<WithdrawalMasterDataCover> = ButtonTextHelper.eventRelay()
    val submitEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val failEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()

    // The names the withdraw screen and its submit handler use for the streams above
    val eventBus get() = eventSubscribeManager
    /**
     * Each alias returns the same relay object as its target, e.g. amount and amountInput, so a
     * post through one is seen through the other; amountError and amountValidation both reach
     * validateModel.
     */
    val balance get() = balanceText
    val selectedBank get() = currency
    val amountError get() = validateModel
    val bankError get() = resultText
    val addBankEvent get() = masterDataEvent
    val removeBankEvent get() = submitEvent
    val amount get() = amountInput
    val amountValidation get() = validateModel
    val userBankId get() = convertedText
    val signatureGenerator get() = signatureManager

    /** The user's bank as the screen shows it, whether there is one, and the submitted withdrawal. */
    val bankList: Relay<String> = ButtonTextHelper.relay()
    val bankAccount: Relay<Boolean> = ButtonTextHelper.relay(false)
    val withdrawSuccessEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()

    init {
        subscribe(masterData) { data ->
            val bank = data.banks?.firstOrNull()
            // Only the first bank is used; a missing or empty bank list makes bankAccount false
            // and bankList empty.
            bankAccount.accept(bank != null)
            // Null name or number parts are dropped, e.g. name A with number 123 gives "A - 123",
            // and name A alone gives "A".
            bankList.accept(bank?.let { listOfNotNull(it.bankName, it.bankAccNo).joinToString(" - ") }.orEmpty())
        }
    }

    /**
     * refresh is passed only to WalletOrProfileUpdater; the inline loading state is posted before
     * every fetch.
     */
    public fun loadMasterData(refresh: Boolean) {
        loadState.post(LoadState.LOADING)
        val tag = uniqueTag()
        execute(
            ApiClient.create(WithdrawService::class.java, tag, 60L).fetchMasterData(),
            WalletOrProfileUpdater(this, refresh),
            ApiResponseCallback(this, 14),
            false,
            tag,
        )
    }

    /**
     * Removes the user's bank (signed with its id, as the profile's remove is), then reloads the
     * master data and tells the profile.
     */
    fun removeBank() {
        // The id is read from userBankId, which is the convertedText relay; with no value the
        // method returns before showing a loader.
        val id = userBankId.value ?: return
        loadState.post(LoadState.DISPLAY_LOADING)
        val tag = uniqueTag()
        execute(
            ApiClient.create(WalletApi::class.java, tag, 60L).removeBank(RemoveBankParam(id, signatureManager.sign(id))),
            {
                // The profile event is posted before the reload, and this reload passes false as
                // refresh.
                eventSubscribeManager.postEvent(ActionEvent(ActionType.UPDATE_PROFILE))
                loadMasterData(false)
            },
            { handleError(it, true) },
            true,
            tag,
        )
    }
}
