package app.service

import com.evneren.my4d.server.response.JsonGetVersion
import com.evneren.my4d.server.response.JsonMasterData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/**
 * The splash screen's calls. Paths are relative to ApiClient's base URL.
 */
interface SplashApi {
    /** Countries, OTP rules and currency. */
    @GET("master-data")
    fun getMasterData(): Observable<JsonMasterData>

    /** The latest Android app version. */
    @GET("version?platform=android")
    fun getAppVersion(): Observable<JsonGetVersion>
}
