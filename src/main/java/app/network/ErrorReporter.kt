/*
 * Turns an API or screen error into an ErrorLog with device and app details, prepends it to the
 * persisted list, and asks ErrorManager to upload the whole list. ErrorManager must be initialized
 * first or nothing is recorded, while an uninitialized StorageManager only skips the local save.
 */
package app.network

import android.content.Context
import android.os.Build
import app.core.AppUtils
import app.core.SessionManager
import app.errortracker.ErrorManager
import app.errortracker.StorageManager
import logging.AppLog
import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.ErrorModel
import com.evneren.errortracker.RequestInfo
import com.google.gson.Gson

class ErrorReporter(
    private val context: Context,
    private val sessionManager: SessionManager,
    private val deviceManager: AppUtils,
) {
    fun reportError(
        errorCode: String?,
        errorMessage: String?,
        errorResponse: String? = null,
        screenName: String? = null,
        requestInfo: RequestInfo? = null,
    ) {
        val model = ErrorModel(
            apiUrl = requestInfo?.url ?: "",
            apiMethod = requestInfo?.method ?: "",
            apiParam = requestInfo?.param ?: "",
            errorCode = errorCode,
            errorMessage = errorMessage,
            errorResponse = errorResponse ?: requestInfo?.response ?: "",
            screenName = screenName,
        )
        if (!ErrorManager.isInitialized) {
            AppLog.log("ErrorManager is not initialized. Call init() first.")
            return
        }
        // Platform, SDK level, manufacturer and model, and the current epoch milliseconds are
        // added here to the fields taken from the model.
        val log = ErrorLog(
            ErrorManager.config.packageId,
            ErrorManager.config.appVersion,
            model.apiUrl,
            model.apiMethod,
            model.apiParam,
            model.errorCode,
            model.errorMessage,
            model.errorResponse,
            model.screenName,
            "android",
            Build.VERSION.SDK_INT.toString(),
            "${Build.MANUFACTURER} ${Build.MODEL}",
            System.currentTimeMillis().toString(),
        )
        if (!StorageManager.isInitialized) {
            AppLog.log("StorageManager is not initialized. Call init() first.")
        } else {
            val editor = StorageManager.prefs.edit()
            val list = StorageManager.getErrorLogs()
            // Index 0 keeps the newest entry first in the stored JSON list.
            list.add(0, log)
            editor.putString("error_log_list", Gson().toJson(list))
            AppLog.log("Stored $log into error list", isEnabled = StorageManager.isDebug)
            editor.apply()
        }
        val errorLogs = StorageManager.getErrorLogs()
        if (errorLogs.isEmpty()) {
            return
        }
        // Sends the full stored list, not only this entry, with 0 as the first argument.
        ErrorManager.uploadErrors(0, errorLogs)
    }
}
