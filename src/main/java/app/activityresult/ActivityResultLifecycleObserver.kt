/*
 * Ties a result callback, stored under key, to its owner's lifecycle. On start it attaches the
 * callback to the registry and hands over any result that arrived while it was detached. On stop
 * it detaches the callback. On destroy it unregisters the key.
 */
package app.activityresult

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import compat.BundleUtils
import contract.ResultContract

class ActivityResultLifecycleObserver(
    val registry: ResultRegistry,
    val key: String,
    val callback: ResultCallback,
    val contract: ResultContract
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        val startEvent = Lifecycle.Event.ON_START
        val keyToCallbacks = registry.keyToCallback
        val pendingResults = registry.parsedResults
        val savedState = registry.savedResults
        if (startEvent == event) {
            // The entry is stored before pending results are drained, so later results can reach
            // this callback through keyToCallback.
            keyToCallbacks.put(key, ResultRegistry.CallbackEntry(contract, callback))
            if (pendingResults.containsKey(key)) {
                val parsedResult = pendingResults[key]
                // The result is removed before the callback runs, so it is delivered only once.
                pendingResults.remove(key)
                callback.onResult(parsedResult)
            }
            // A saved raw ActivityResult is parsed through the contract. If both stores hold the
            // key, the callback fires twice on the same start.
            val pendingResult = BundleUtils.getParcelable(savedState, key) as ActivityResult?
            if (pendingResult != null) {
                savedState.remove(key)
                callback.onResult(
                    contract.parseResult(pendingResult.resultCode, pendingResult.data)
                )
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            // Only the callback entry is dropped here. The key stays registered until ON_DESTROY.
            registry.keyToCallback.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key)
        }
    }
}
