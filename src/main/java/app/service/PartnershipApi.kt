package app.service

import com.evneren.my4d.server.response.JsonPartnership
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/**
 * Partnerships. Paths are relative to ApiClient's base URL.
 */
interface PartnershipApi {
    /** The partnerships. */
    @GET("partnerships")
    fun getPartnerships(): Observable<JsonPartnership>
}
