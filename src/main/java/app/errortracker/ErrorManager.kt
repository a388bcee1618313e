package app.errortracker

import android.content.Context
import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.TrackerConfig

/**
 * The error-log upload: [init] sets the app's details, the endpoint and its credential; stored
 * logs are then sent one after another by [ErrorLogSender].
 */
object ErrorManager {
    lateinit var config: TrackerConfig

    val isInitialized: Boolean get() = ::config.isInitialized

    fun init(context: Context, config: TrackerConfig, apiEndpoint: String, credential: String) {
        this.config = config
        ErrorLogSender.config = config
        ErrorTrackerConfig.apiEndpoint = apiEndpoint
        ErrorTrackerConfig.credential = credential
        ErrorTrackerConfig.DEFAULT = config.showLog
        ErrorTrackerConfig.networkReady = true
        StorageManager.init(context, config.showLog)
    }

    fun uploadErrors(index: Int, logs: ArrayList<ErrorLog>) {
        ErrorLogSender.sendAt(index, logs)
    }
}
