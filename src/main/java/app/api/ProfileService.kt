package app.api

import com.evneren.my4d.server.body.UpdateProfileParam
import com.evneren.my4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Profile changes. Paths are relative to ApiClient's base URL.
 */
interface ProfileService {
    /** Updates name, mobile, email, birthday and gender. */
    @POST("profile")
    fun updateProfile(@Body params: UpdateProfileParam): Observable<RootResponse>
}
