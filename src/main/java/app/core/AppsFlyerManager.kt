package app.core

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.server.body.PlaceBetParam

/**
 * Sends the app's in-app events to AppsFlyer, with the user's session at hand for their values.
 */
class AppsFlyerManager(
    val context: Context,
    session: SessionManager,
) {
    val sessionManager: SessionManager = session

    fun logEvent(data: AppsFlyerData) {
        AppsFlyerLib.getInstance().logEvent(context, data.eventName, data.eventValues)
    }

    fun trackEvent(data: AppsFlyerData) = logEvent(data)

    fun trackPlaceBet(param: PlaceBetParam) {
        logEvent(
            AppsFlyerData(
                "place_bet",
                hashMapOf(
                    "my4d_currency" to sessionManager.getCurrency(),
                    "my4d_country" to sessionManager.getSelectedCountryId(),
                    "my4d_user_id" to sessionManager.getUserInfo()?.userId.toString(),
                    "my4d_bet_total_amount" to param.betTotalAmount,
                    "my4d_pool_side" to param.poolSide,
                ),
            ),
        )
    }

    /** The event sender under the name the order detail's copy uses (appsFlyerManager.tracker). */
    val tracker: AppsFlyerManager get() = this
    /** An event named [eventName] carrying [value] (the copied bet text of the order detail). */
    fun logEvent(value: String, eventName: String) = logEvent(AppsFlyerData(eventName, mapOf("my4d_value" to value)))
}
