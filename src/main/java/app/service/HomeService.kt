package app.service

import com.evneren.my4d.server.response.JsonDrawerNavData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/**
 * Home content. Paths are relative to ApiClient's base URL.
 */
interface HomeService {
    /** The home products and other links. */
    @GET("home/content")
    fun getHomeContent(): Observable<JsonDrawerNavData>
}
