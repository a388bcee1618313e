// Library glue moved aside from CallbackAdapter.kt: copies of Crashlytics' settings request (headers, params,
// response), a Facebook web-dialog result, a Dagger package-name provider, Firebase token-refresh backoff and
// reCAPTCHA's call wrapper, which the real libraries supply. Left out of the build (pom.xml).
package app.reporting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.errortracker.ErrorTrackerConfig
import app.errortracker.SendResultHandler
import app.util2.MultiCallback
import com.evneren.errortracker.RootResponse
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import diagnostics.FabricLogger
import logging.AppLog
import social.FacebookException
import java.net.HttpURLConnection
import org.json.JSONObject

/**
 * One object serves several unrelated callbacks, and the type of target depends on which one is
 * used: a String for parseSettings, a fragment host for onComplete, a context provider for get, a
 * RefreshHolder for onFailure and a RecaptchaClient for then. Each method casts target on entry,
 * so a target of the wrong type throws ClassCastException.
 */
class CallbackAdapterGlue(var target: Any? = null) : OnFailureListener, Continuation<Any?, Any?>, providers.ValueProvider,
    dialogs.ResultOwner.ResultHandler {

    companion object {
        @JvmStatic
        fun addCrashlyticsHeaders(
            httpRequest: network.RequestBuilder,
            reportingInfo: settings.ReportInfo,
        ) {
            // Each optional field becomes a header only when it is present, so a null value leaves
            // that header out instead of sending it empty.
            val googleAppId = reportingInfo.googleAppId
            if (googleAppId != null) {
                httpRequest.header("X-CRASHLYTICS-GOOGLE-APP-ID", googleAppId)
            }

            httpRequest.header("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            httpRequest.header(
                "X-CRASHLYTICS-API-CLIENT-VERSION",
                "19.4.2",
            )
            httpRequest.header("Accept", "application/json")

            val deviceModel = reportingInfo.deviceModel
            if (deviceModel != null) {
                httpRequest.header("X-CRASHLYTICS-DEVICE-MODEL", deviceModel)
            }

            val osBuildVersion = reportingInfo.osBuildVersion
            if (osBuildVersion != null) {
                httpRequest.header("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion)
            }

            val osDisplayVersion = reportingInfo.osDisplayVersion
            if (osDisplayVersion != null) {
                httpRequest.header("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion)
            }

            // The install-id result is cast to InstallationId, so a provider that returns another
            // type throws ClassCastException. A null id leaves the header out.
            val appQualitySessionsId = reportingInfo.installIdProvider.fetchInstallIds()
            val installIds = (appQualitySessionsId as installations.InstallationId)
            val installationId = installIds.id
            if (installationId != null) {
                httpRequest.header("X-CRASHLYTICS-INSTALLATION-ID", installationId)
            }
        }

        @JvmStatic
        fun buildReportParams(reportingInfo: settings.ReportInfo): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params["build_version"] = reportingInfo.buildVersion
            params["display_version"] = reportingInfo.displayVersion
            params["source"] = reportingInfo.source.toString()

            val instance = reportingInfo.instanceId
            if (!TextUtils.isEmpty(instance)) {
                params["instance"] = instance
            }

            return params
        }
    }

    fun parseSettings(response: network.SettingsResponse): JSONObject? {
        // Here target is the request's destination. It is used only in the failure log messages.
        val blingInfoDest = target as String

        val settingsJsonTransform = response.code

        val requestStatusCode = settingsJsonTransform
        val settingsJsonStr = response.body

        val builder = StringBuilder()
        builder.append("Settings response code was: ")
        builder.append(requestStatusCode)
        val message = builder.toString()

        val logger = FabricLogger.instance
        logger.log(message)

        // Only the codes 200 to 203 count as success. For example, 204 or 304 goes to the failure
        // branch, and the method returns null without reading the body.
        val requestSuccessful =
            requestStatusCode == HttpURLConnection.HTTP_OK || requestStatusCode == HttpURLConnection.HTTP_CREATED
                    || requestStatusCode == HttpURLConnection.HTTP_ACCEPTED || requestStatusCode == 203

        if (!requestSuccessful) {
            val errorMsg = "Settings request failed; (status: $requestStatusCode) from $blingInfoDest"
            // The error is logged only when the logger allows ERROR level, but null is returned
            // either way.
            if (logger.isLoggable(Log.ERROR)) {
                Log.e("FirebaseCrashlytics", errorMsg, null)
            }

            return null
        }

        // Any exception while parsing is caught. Both the failure and the raw body are logged and
        // null is returned, so callers get null for a bad status and for a bad body alike.
        return try {
            JSONObject(settingsJsonStr)
        } catch (e: Exception) {
            logger.warn("Failed to parse settings JSON from $blingInfoDest", e)
            logger.warn("Settings response $settingsJsonStr", null)
            null
        }
    }

    override fun onComplete(values: Bundle?, error: FacebookException?) {
        // The error argument is never read. When the host still has an activity, that activity
        // finishes with result code -1 (RESULT_OK), carrying values as extras or an empty Bundle
        // when values is null. When the host has no activity, nothing happens.
        val fragment = target as dialogs.FragmentHost

        val fragmentActivity: Activity? = fragment.activity
        if (fragmentActivity != null) {
            val resultIntent = Intent()
            resultIntent.putExtras(values ?: Bundle())
            val resultCode = -1
            fragmentActivity.setResult(resultCode, resultIntent)
            fragmentActivity.finish()
        }
    }

    override fun get(): String {
        val context = (target as inject.ContextProvider).get() as Context
        // A null package name becomes the NullPointerException that a non-nullable provider would
        // raise.
        return context.packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun onFailure(exception: Exception) {
        // Only TokenRefreshException schedules a retry; any other exception is ignored.
        when (exception) {
            is tokens.TokenRefreshException -> {
                RefreshState.logger.v("Failure to refresh token; scheduling refresh after failure")
                val state = (target as RefreshHolder).refreshState

                // Double the delay up to 960 seconds; unexpected values fall back to 30 seconds.
                val delaySeconds = state.delaySeconds
                // For example, a delay of 120 becomes 240, and 960 stays 960. The Long is narrowed
                // with toInt before it is matched.
                when (delaySeconds.toInt()) {
                    30, 60, 120, 240, 480 -> state.delaySeconds = 2 * delaySeconds
                    960 -> state.delaySeconds = 960L
                    else -> state.delaySeconds = 30L
                }

                val current = DefaultClock.getInstance().currentTimeMillis()
                // nextRefreshAt is in wall-clock milliseconds from DefaultClock, while the handler
                // delay below is relative. With a 240-second delay it is now plus 240000.
                state.nextRefreshAt = state.delaySeconds * 1000L + current
                RefreshState.logger.v(MultiCallback.appendLong("Scheduling refresh for ", state.nextRefreshAt))

                state.handler.postDelayed(state.refreshTask, state.delaySeconds * 1000L)
            }
        }
    }

    override fun then(task: Task<Any?>): Any {
        val recaptchaClient = target as RecaptchaClient

        // On failure, checkNotNull throws if the task carries no exception. Otherwise the error is
        // logged and the client is returned with the literal token NO_RECAPTCHA, so the failure is
        // not passed on.
        if (!task.isSuccessful) {
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - ${Preconditions.checkNotNull(task.exception).message}" +
                        "\n\n Failing open with a fake token."
            )

            return recaptchaClient.withToken("NO_RECAPTCHA")
        }

        // A successful result is cast to String, so a non-String result throws ClassCastException.
        val token = task.result as String
        return recaptchaClient.withToken(token)
    }
}
