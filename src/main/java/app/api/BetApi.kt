package app.api

import com.evneren.my4d.server.body.CheckOrderParam
import com.evneren.my4d.server.body.PlaceBetParam
import com.evneren.my4d.server.body.PlaceBetTwoParam
import com.evneren.my4d.server.body.ReBuyCancelBetParam
import com.evneren.my4d.server.response.JsonBet
import com.evneren.my4d.server.response.JsonBet2LotteryPool
import com.evneren.my4d.server.response.JsonBetTwo
import com.evneren.my4d.server.response.JsonCheckOrder
import com.evneren.my4d.server.response.JsonReBet
import com.evneren.my4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Bet placing, order look-up and re-buy. Paths are relative to ApiClient's base URL.
 */
interface BetApi {
    /** The lottery pools open for bet two. */
    @GET("bet/lottery-pools")
    fun fetch(): Observable<JsonBet2LotteryPool>

    /** Places a bet-one order. */
    @POST("bet")
    fun placeBet(@Body params: PlaceBetParam): Observable<JsonBet>

    /** Places a bet-two/three order from its round text (callers name it f). */
    @POST("bet/custom")
    fun f(@Body params: PlaceBetTwoParam): Observable<JsonBetTwo>

    /** The amount of an order, by order number. */
    @POST("bet/check-order")
    fun checkOrder(@Body params: CheckOrderParam): Observable<JsonCheckOrder>

    /** The rounds of an order, to bet them again. */
    @POST("bet/rebuy")
    fun cancelReBuy(@Body params: ReBuyCancelBetParam): Observable<JsonReBet>

    /** Cancels an order whose draw has not closed; its amount goes back to the balance. */
    @POST("bet/cancel")
    fun cancelBet(@Body params: ReBuyCancelBetParam): Observable<RootResponse>
}
