/*
 * Handles the place-bet response. It always records the placement with appsFlyerManager. Only when
 * the response has data does it post BET_ONE_PLACE_BET and publish that cover on betCoverSubject.
 */
package app.bet

import app.core.ActionType
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.body.PlaceBetParam
import com.evneren.my4d.server.response.JsonBet

class PlaceBetCallback(
    val owner: CyraDexViewModel,
    val placeBetParam: PlaceBetParam
) : (JsonBet) -> Unit {

    override fun invoke(bet: JsonBet) {

        val data = bet.data
        owner.appsFlyerManager.trackPlaceBet(placeBetParam)

        if (data != null) {
            owner.eventSubscribeManager.postEvent(ActionEvent(ActionType.BET_ONE_PLACE_BET))
            owner.betCoverSubject.accept(data)
        }
    }
}
