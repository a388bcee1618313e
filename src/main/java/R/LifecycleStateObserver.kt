/*
 * Keeps a StateListener in a StateDispatcher's listener set while a lifecycle owner sits in a
 * target state. Reaching the target state adds the listener and leaving it removes the listener,
 * and each change is followed by the dispatcher's change callback; ON_DESTROY always goes through
 * removeListener instead.
 */
package R

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(
    val dispatcher: StateDispatcher,
    val state: Lifecycle.State,
    val observer: StateListener
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val callback = dispatcher.changeCallback
        val listeners = dispatcher.listeners
        // Event that brings the owner up into the target state (CREATED, STARTED, RESUMED)
        val addEvent: Lifecycle.Event? = when (state.ordinal) {
            2 -> Lifecycle.Event.ON_CREATE
            3 -> Lifecycle.Event.ON_START
            4 -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        // Lifecycle events are enum constants, so identity comparison works; for a target of
        // INITIALIZED or DESTROYED, addEvent is null and no event ever adds the listener.
        if (event === addEvent) {
            listeners.add(observer)
            callback.run()
        } else if (event === Lifecycle.Event.ON_DESTROY) {
            dispatcher.removeListener(observer)
        } else {
            // Event that takes the owner down out of the target state
            val removeEvent: Lifecycle.Event? = when (state.ordinal) {
                2 -> Lifecycle.Event.ON_DESTROY
                3 -> Lifecycle.Event.ON_STOP
                4 -> Lifecycle.Event.ON_PAUSE
                else -> null
            }
            if (event === removeEvent) {
                listeners.remove(observer)
                callback.run()
            }
        }
    }
}
