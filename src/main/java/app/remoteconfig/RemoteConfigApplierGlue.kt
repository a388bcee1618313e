package app.remoteconfig

// Library glue, left out of the build (README): FirebaseRemoteConfig.getString("app_config") as the first
// commit inlined it into RemoteConfigApplier, which now calls getString.

import android.util.Log
import app.network.ApiClient
import com.evneren.my4d.server.remote_config.RemoteConfigModel
import config.TaskGroupHolder
import tasks.TaskRunnable
import json.GsonProvider
import org.json.JSONException
import app.util.DisposeBag as ColorUtils
import app.util.Logger2

/**
 * Applies the Firebase remote-config payload and falls back to S3 if parsing fails or
 * the payload is missing.
 */
class RemoteConfigApplierGlue(val config: TaskGroupHolder) {
    fun remoteValue(): String {
        val setup = config.parameterHandler
        // The activated snapshot is preferred; a missing snapshot or a JSONException on the key
        // yields null and falls through to the defaults snapshot.
        val remoteValue = setup.activatedCache.c()?.let { snapshot ->
            try {
                snapshot.b.getString("app_config")
            } catch (e: JSONException) {
                null
            }
        }?.also {
            // An activated value exists: hand the current activated configs to every registered listener.
            setup.activatedCache.c()?.let { activated ->
                synchronized(setup.listeners) {
                    // Listeners are notified only when the activated snapshot held the key, and
                    // the loop holds the listeners lock while queueing each one on the executor.
                    for (listener in setup.listeners) {
                        setup.executor.execute(TaskRunnable(0, listener, activated))
                    }
                }
            }
        }
            ?: setup.defaultsCache.c()?.let { snapshot ->
                try {
                    snapshot.b.getString("app_config")
                } catch (e: JSONException) {
                    null
                }
            }
            ?: run {
                Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key 'app_config'.")
                ""
            }

        return remoteValue
    }
}
