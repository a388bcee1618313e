package app.api

import com.evneren.my4d.server.response.JsonBonusCommission
import com.evneren.my4d.server.response.JsonReferral
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Referral link and commissions. Paths are relative to ApiClient's base URL.
 */
interface ReferralApi {
    /** The user's referral link (callers name it d). */
    @GET("referral")
    fun d(): Observable<JsonReferral>

    /** One page of bonus commissions (for the commission repository). */
    @GET("referral/commissions")
    fun getCommissionList(@Query("page") page: Int?, @Query("page_size") pageSize: Int?, @Query("filter") filter: String?, @Query("search") search: String?): Observable<JsonBonusCommission>
}
