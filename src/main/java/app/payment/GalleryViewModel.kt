package app.payment

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.account.ResponseHandler
import app.account.ResultHandler
import app.api.WalletApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.SessionManager
import app.livedata.EventLiveData
import app.livedata.Relay
import app.network.ApiClient
import app.repository.LocalRepository
import app.util.ButtonTextHelper
import app.util.NumberFormatter
import app.util.ValidationUtils
import com.evneren.my4d.R
import com.evneren.my4d.server.body.TransferUserWalletParams
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.util.ValidateModel

/**
 * Backs the transfer screen: the wallet balance, the target's mobile (with the selected country's
 * code) or the referral user named by the opener, the amount, and the transfer to that user.
 */
public class GalleryViewModel(
    application: Application,
    public val walletRepo: LocalRepository,
    public val session: SessionManager
) : BaseViewModel(application) {

    private val _screenName: String = "transfer"
    override val screenName: String get() = _screenName

    val lifecycleProvider: Relay<LifecycleOwner> = ButtonTextHelper.relay()
    val selectedCountry: Relay<Country> = ButtonTextHelper.relay()
    val mobileCountry: Relay<Country> = ButtonTextHelper.relay()
    val balance: Relay<String> = ButtonTextHelper.relay()

    /** The target's mobile as typed. */
    val keyword: Relay<String> = ButtonTextHelper.relay("")
    /** The referral user the screen was opened for (its id goes as target_id). */
    val inputText: Relay<String> = ButtonTextHelper.relay()
    val amount: Relay<String> = ButtonTextHelper.relay("")

    val validation: Relay<ValidateModel> = ButtonTextHelper.relay()
    val amountError: Relay<ValidateModel> get() = validation
    val mobileError: Relay<ValidateModel> = ButtonTextHelper.relay()

    /** The server took the transfer. */
    val refreshEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val transferSuccess: EventLiveData<Unit> = ButtonTextHelper.eventRelay()

    init {
        subscribe(refreshEvent) {
            loadBalance()
            transferSuccess.accept(Unit)
        }
        loadBalance()
    }

    fun loadBalance() {
        val tag = uniqueTag()
        execute(walletRepo.getWallet(tag), { response ->
            val cover = session.userInfo
            if (cover != null) {
                cover.balance = response.data?.balance
            }
            session.userInfo = cover
            response.data?.balance?.let { balance.accept(NumberFormatter.formatAmount(session.getCurrency(), 14, it)) }
        }, { handleError(it, false) }, false, tag)
    }

    /**
     * Sends the transfer: to the referral user when the screen was opened for one, else to the
     * mobile typed with the selected country's code. An empty mobile or an amount that is not
     * above zero is shown on its field and nothing is sent.
     */
    fun transfer() {
        val targetId = inputText.value
        val mobile = keyword.value.orEmpty().trim()
        val value = amount.value.orEmpty().trim()
        val mobileValid = targetId != null || mobile.isNotEmpty()
        val amountValid = (value.toDoubleOrNull() ?: 0.0) > 0.0
        if (!mobileValid) mobileError.accept(ValidationUtils.validate(false, null, R.string.transfer_mobile_required, 4))
        ValidationUtils.validate(2131820585, amountValid, null, 2, validation)
        if (!mobileValid || !amountValid) return
        val params = TransferUserWalletParams(
            targetMobile = if (targetId == null) session.selectedCountryCode + mobile else null,
            amount = value,
            targetId = targetId,
        )
        loadState.post(LoadState.DISPLAY_LOADING)
        val tag = uniqueTag()
        execute(
            ApiClient.create(WalletApi::class.java, tag, 60L).transferUserWallet(params),
            ResponseHandler(this, 12),
            ResultHandler(this, 15),
            true,
            tag
        )
    }

    fun submit() = transfer()
}
