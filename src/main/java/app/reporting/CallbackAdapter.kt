/*
 * Handles a failure passed in as a Throwable by logging it, logging an HTTP or generic detail
 * line, and then calling the SendResultHandler held in target with false. Both branches end in the
 * same handler call.
 */
package app.reporting

import app.errortracker.ErrorTrackerConfig
import app.errortracker.SendResultHandler
import com.evneren.my4d.server.response.RootResponse
import com.google.gson.Gson
import logging.AppLog
import retrofit2.HttpException

class CallbackAdapter(var target: Any? = null) : app.functions.ValueConsumer<Any?> {

    override fun accept(value: Any?) {
        // Both casts throw ClassCastException if value or target is null or of another type.
        val error = value as Throwable
        val onComplete = target as SendResultHandler

        AppLog.log(error.message, 7, null, ErrorTrackerConfig.DEFAULT)

        when (error) {
            is HttpException -> {
                val errorStream = error.response()?.errorBody()?.string()

                try {
                    // If the body is null or not valid JSON, this parse or the field reads below
                    // throw. The catch then logs the HTTP status code and message instead.
                    val errorResponse = Gson().fromJson(errorStream, RootResponse::class.java)
                    AppLog.log(
                        "HTTP error occurred: ${errorResponse.code} - ${errorResponse.message}",
                        7, 
                        null, 
                        ErrorTrackerConfig.DEFAULT
                    )
                } catch (e: Exception) {
                    AppLog.log(
                        "HTTP error occurred: ${error.code()} - ${error.message()}",
                        7, 
                        null, 
                        ErrorTrackerConfig.DEFAULT
                    )
                }

                onComplete.invoke(false)
            }

            else -> {
                AppLog.log(
                    "Unknown error occurred: ${error.message}",
                    7, 
                    null, 
                    ErrorTrackerConfig.DEFAULT
                )
                onComplete.invoke(false)
            }
        }
    }

}
