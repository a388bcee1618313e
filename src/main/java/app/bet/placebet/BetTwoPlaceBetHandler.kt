/*
 * Applies a place-bet response to the view model in a fixed order. It writes the returned balance
 * onto the session's user info and emits the formatted balance on balanceRelay. It then tracks a
 * bet2 analytics event with currency, country, username and the bet parameters, posts a
 * BET_TWO_PLACE_BET action, and emits the nested bet data when present. The only branch is else,
 * so every kind runs these same steps.
 */
package app.bet.placebet

import app.bet.BetTwoViewModel
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.body.PlaceBetTwoParam
import com.evneren.my4d.server.response.JsonBetTwo
import app.core.ActionType
import app.util.NumberFormatter
import java.util.HashMap

/**
 * Handles a place-bet response: owner must be a BetTwoViewModel, arg a PlaceBetTwoParam and value
 * a JsonBetTwo, or the casts throw ClassCastException. Kind 0, a Koin platform lambda that Koin
 * supplies, stands in BetTwoPlaceBetHandlerGlue; the app builds only kind 1.
 */
class BetTwoPlaceBetHandler(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            else -> {
                val viewModel = owner as BetTwoViewModel
                val placeBetParam = arg as PlaceBetTwoParam
                val result = value as JsonBetTwo
                val sessionManager = viewModel.sessionManager
                val userCover = sessionManager.getUserInfo()
                if (userCover != null) {
                    val data = result.data
                    // A response with null data writes a null balance onto the user info instead
                    // of skipping the update.
                    userCover.balance = data?.balance
                }
                val relay = viewModel.balanceRelay
                val balance = sessionManager.getUserInfo()?.balance
                // With no user or no balance this stays null, and toString then emits the
                // four-letter text "null" on the relay.
                val formattedBalance = if (balance != null) {
                    NumberFormatter.formatAmount(
                        sessionManager.getCurrency(),
                        14,
                        balance
                    )
                } else {
                    null
                }
                relay.emit(formattedBalance.toString())

                // Report the placed bet to analytics
                val appsFlyerManager = viewModel.appsFlyerManager
                val eventValues = HashMap<String, String?>()
                val managerSession = appsFlyerManager.sessionManager
                eventValues["my4d_currency"] = managerSession.getCurrency()
                eventValues["my4d_country"] = managerSession.getSelectedCountryId()
                // A missing user or username is likewise stored as the text "null".
                eventValues["my4d_username"] = managerSession.getUserInfo()?.username.toString()
                eventValues["my4d_custom_round_data"] = placeBetParam.customRoundData.toString()
                eventValues["my4d_bet_type"] = placeBetParam.betType.toString()
                eventValues["my4d_is_abs_three_pm"] = placeBetParam.isABSThreePM.toString()
                appsFlyerManager.trackEvent(AppsFlyerData("bet2", eventValues))

                viewModel.actionRelay.post(
                    ActionEvent(
                        ActionType.BET_TWO_PLACE_BET
                    )
                )

                // Emits only when both the outer and the inner data are non-null; otherwise
                // nothing is sent on betTwoDataRelay.
                result.data?.data?.let { betTwoData ->
                    viewModel.betTwoDataRelay.emit(betTwoData)
                }
                return Unit
            }
        }
    }
}
