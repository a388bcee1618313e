/*
 * Callback for one send attempt. It holds the log, its index and the whole list so it can continue
 * the chain: on success it removes the stored log and calls sendAt for index + 1. On failure it
 * only logs, leaving the later entries unsent.
 */
package app.errortracker

import com.evneren.errortracker.ErrorLog
import logging.AppLog
import java.util.ArrayList

class SendResultHandler(
    @JvmField val errorLog: ErrorLog,
    @JvmField val index: Int,
    @JvmField val logList: ArrayList<ErrorLog>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        AppLog.log(errorLog.errorMessage + "[" + index + "]", 5, "jdoe", true)

        if (success) {
            // Remove from list
            StorageManager.removeErrorLog(errorLog)
            AppLog.log("Error log sent and removed: $errorLog", 7, null, ErrorLogSender.config.showLog)
            // Proceed to send next
            ErrorLogSender.sendAt(index + 1, logList)
        } else {
            // Failed, the log stays in the list
            AppLog.log("Error log failed to send: $errorLog", 7, null, ErrorLogSender.config.showLog)
        }
    }
}
