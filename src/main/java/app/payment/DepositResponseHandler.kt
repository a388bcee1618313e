package app.payment

import android.content.Context
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.my4d.server.body.AddDepositParams
import com.evneren.my4d.server.response.RootResponse

/**
 * Handles a successful deposit response (kind 0) or forwards a swipe-refresh animation value (any other kind).
 */
class DepositResponseHandler(private val kind: Int, private val owner: Any, private val argument: Any) : (Any?) -> Any? {
    /**
     * Kind 0 expects a DepositViewModel owner, AddDepositParams as the argument and a
     * RootResponse. The unchecked casts throw ClassCastException on anything else.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val self = owner as DepositViewModel
                val data = argument as AddDepositParams
                val response = o as RootResponse
                val appsFlyerManager = self.appsFlyerManager
                val amount = data.amount
                val eventName = "deposit_success"
                val payload = HashMap<String, String?>()
                val sessionManager = appsFlyerManager.sessionManager
                val my4d_currency_id = sessionManager.currency
                payload.put("my4d_currency", my4d_currency_id)
                val my4d_country_id = sessionManager.selectedCountryId
                payload.put("my4d_country", my4d_country_id)
                // A missing user is logged as the text "null" and is not left out.
                val my4d_username = sessionManager.userInfo.run { this?.username }.toString()
                payload.put("my4d_username", my4d_username)
                val my4d_amount = amount.toString()
                payload.put("my4d_amount", my4d_amount)
                appsFlyerManager.logEvent(AppsFlyerData(eventName, payload))
                // A second event repeats the same payload under another name. Both take the amount
                // from the request params, not from the response.
                val price = data.amount
                val eventName2 = "deposit_success_with_amount"
                val sessionManager2 = appsFlyerManager.sessionManager
                val payload2 = HashMap<String, String?>()
                val my4d_currency_id2 = sessionManager2.currency
                payload2.put("my4d_currency", my4d_currency_id2)
                val my4d_country_id2 = sessionManager2.selectedCountryId
                payload2.put("my4d_country", my4d_country_id2)
                val my4d_username2 = sessionManager2.userInfo.run { this?.username }.toString()
                payload2.put("my4d_username", my4d_username2)
                val my4d_amount2 = price.toString()
                payload2.put("my4d_amount", my4d_amount2)
                appsFlyerManager.logEvent(AppsFlyerData(eventName2, payload2))
                // A success message is emitted only when the response carries one.
                response.message?.let { self.successMessageEvent.accept(it) }
                return Unit
            }
            else -> {
                // Other kinds expect the swipe layout as owner, a Context as the argument and a
                // nullable Float value.
                // The Lottie refresh animator's update lambda that the first commit merged here is kept
                // aside in DepositResponseHandlerGlue.kt; no caller builds this handler with another kind.
                return Unit
            }
        }
    }
}
