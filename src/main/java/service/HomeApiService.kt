package service

import com.evneren.my4d.server.response.JsonGetHotRandomNumber
import com.evneren.my4d.server.response.JsonHome
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/**
 * Home dashboard. Paths are relative to ApiClient's base URL.
 */
interface HomeApiService {
    /** Banners and announcements. */
    @GET("home")
    fun lotteryProducts(): Observable<JsonHome>

    /** The hot numbers of the hot-random sheet. */
    @GET("hot-random")
    fun getHotRandomNumber(): Observable<JsonGetHotRandomNumber>
}
