// Library glue moved aside from UiActionDispatcher.kt: copies of datatransport's dropped-event recording and
// Firebase Remote Config's fetch continuation, which the libraries supply. Left out of the build (pom.xml).
package app.dispatch

import com.google.android.gms.tasks.Continuation
import guard.SyncGuard

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.c_2
import event.DroppedEvent
import store.EventStore
import upload.EventUploader

class UiActionDispatcherGlue(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Continuation<Any?, Any?>, SyncGuard.Block {
    override fun execute(): Any? {
        val uploader = target as EventUploader
        // Each entry's key is the event name and its value is a dropped count. The values must be
        // Int, and each one is widened to Long.
        for (entry in (argument as HashMap<*, *>).entries) {
            val eventStore: EventStore = uploader.eventStore
            val droppedCount = (entry.value as Int).toLong()
            val key = entry.key as String
            // Every entry is recorded with the same reason, so counts from different keys are
            // never merged here.
            eventStore.recordDroppedEvent(droppedCount, DroppedEvent.Reason.INVALID_PAYLOD, key)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // The map cast is unchecked, so wrong key or value types surface only when c_2.b reads
        // them.
        return (target as c_2).b(task, 0L, argument as HashMap<String, String>)
    }
}
