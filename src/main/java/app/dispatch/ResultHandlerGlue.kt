// Library glue moved aside from ResultHandler.kt: a copy of Firebase Remote Config's activate continuation
// (cached configs, ABT and listeners), which the library supplies. Left out of the build (pom.xml).
package app.dispatch

import com.google.android.gms.tasks.Continuation

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2
import app.dispatch2.RunnableDispatcher
import app.remoteconfig.TaskGroupHolder
import app.abt.AbtException
import app.remoteconfig.ConfigUpdateException
import org.json.JSONException

/**
 * target must be a TaskGroupHolder. kind is not read.
 */
class ResultHandlerGlue(val target: Any, val kind: Int) : Continuation<Any?, Any> {
    override fun then(task: Task<Any?>): Any {
        val taskGroup = target as TaskGroupHolder

        if (!task.isSuccessful) {
            // A failed task returns false and leaves the cached task and the stored file
            // untouched.
            return false
        }

        // Drop the fetched configs from memory and from disk.
        val configStore = taskGroup.configStore
        synchronized(configStore) {
            // The cache is reset under the store's lock, and the file is deleted under the storage
            // client's lock. Both happen before the null check, so a null result still clears
            // them.
            configStore.cachedTask = Tasks.forResult(null)
        }
        val storageClient = configStore.storageClient
        synchronized(storageClient) {
            storageClient.context.deleteFile(storageClient.fileName)
        }

        val fetchedConfigs = task.result as b_2?
        if (fetchedConfigs == null) {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            // A null result is logged, yet still counts as activated and returns true.
            return true
        }

        val experimentsJson = fetchedConfigs.d
        val abtIntegration = taskGroup.abtIntegration

        // Without an ABT integration this step is skipped. Its parse or update failures are only
        // logged, so listeners are still notified.
        if (abtIntegration != null) {
            try {
                abtIntegration.update(TaskGroupHolder.parseExperiments(experimentsJson))
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
            } catch (e: AbtException) {
                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
            }
        }

        try {
            val updateRegistry = taskGroup.updateRegistry
            // One settings object is built and shared by every listener. Each listener gets its
            // own runnable on the registry's executor, so delivery order depends on that executor.
            val activeConfigSettings = updateRegistry.settingsFactory.create(fetchedConfigs)
            for (listener in updateRegistry.listeners) {
                updateRegistry.executor.execute(
                    RunnableDispatcher(0, listener, activeConfigSettings),
                )
            }
        } catch (e: ConfigUpdateException) {
            // If create throws, no listener is notified, and the method still returns true.
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                e,
            )
        }
        // true whenever the task succeeded, whatever happened to ABT or the listeners.
        return true
    }
}
