/*
 * Holds the shared readiness flags, endpoint and credential that the sender and the auth
 * interceptor read. It also defines the Retrofit interface that posts one ErrorLog as the request
 * body to log.php. Reading apiEndpoint or credential before they are assigned throws.
 */
package app.errortracker

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import com.evneren.errortracker.ErrorLog
import com.evneren.my4d.server.response.RootResponse

object ErrorTrackerConfig {
    var storageReady: Boolean = false
    var networkReady: Boolean = false
    lateinit var apiEndpoint: String
    lateinit var credential: String

    /** Whether the upload's own messages are logged. */
    var DEFAULT: Boolean = false

    interface LogApi {
        @POST("log.php")
        fun postLog(@Body log: ErrorLog): Observable<RootResponse>
    }
}
