/*
 * Wraps a single ActionEvent relay: post, publish and sendEvent all forward to postEvent, which
 * emits on it, and events and event both return that same relay.
 */
package app.core

import com.evneren.my4d.manager.ActionEvent
import app.util.ButtonTextHelper
import app.livedata.EventLiveData

class ActionEventBus {
    val actionEventRelay: EventLiveData<ActionEvent> = ButtonTextHelper.createEventLiveData()

    fun postEvent(event: ActionEvent) {
        actionEventRelay.emit(event)
    }

    val events get() = actionEventRelay
    val event get() = actionEventRelay

    fun post(event: ActionEvent) = postEvent(event)
    fun publish(event: ActionEvent) = postEvent(event)
    fun sendEvent(event: ActionEvent) = postEvent(event)
}
