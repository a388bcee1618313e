package app.service

import com.evneren.my4d.server.response.JsonWithdrawalMasterData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/**
 * The withdraw screen's master data. Paths are relative to ApiClient's base URL.
 */
interface WithdrawService {
    /** Balance, user banks, bank options and rates. */
    @GET("withdrawal/master-data")
    fun fetchMasterData(): Observable<JsonWithdrawalMasterData>
}
