package app.api

import com.evneren.my4d.server.body.ReferralCustomNameParam
import com.evneren.my4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Renames a referred user. Paths are relative to ApiClient's base URL.
 */
interface ReferralCustomName {
    /** Sets the custom name of a referred user (signed). */
    @POST("referral/custom-name")
    fun updateCustomName(@Body params: ReferralCustomNameParam): Observable<RootResponse>
}
