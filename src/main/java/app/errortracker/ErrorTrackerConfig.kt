package app.errortracker

import M7.a_2
import M7.o_2
import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.RootResponse

/**
 * Both ready flags and the lateinit fields must be set before sending; reading an unset lateinit
 * field throws.
 */
object ErrorTrackerConfig {
    var storageReady: Boolean = false
    var networkReady: Boolean = false
    lateinit var apiEndpoint: String
    lateinit var credential: String

    interface LogApi {
        @o_2("log.php")
        fun postLog(@a_2 log: ErrorLog): z6.d_2<RootResponse>
    }
}
