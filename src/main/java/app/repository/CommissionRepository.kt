package app.repository

import app.api.ReferralApi
import app.network.ApiClient
import com.evneren.my4d.server.response.JsonBonusCommission
import io.reactivex.rxjava3.core.Observable

/**
 * The referral commissions the signed-in user earned, a page at a time.
 */
class CommissionRepository {
    fun getCommissionList(tag: String, page: Int?, pageSize: Int?, filter: String?, search: String?): Observable<JsonBonusCommission> =
        ApiClient.createService(ReferralApi::class.java, tag, 60L).getCommissionList(page, pageSize, filter, search)
}
