// Library glue moved aside from CallbackDispatcher.kt: copies of datatransport's SQLite event store (pending
// events, event pages with metadata) and of a Firebase component factory for Remote Config, which the
// libraries supply. Left out of the build (pom.xml).
package app.dispatch

import sync.SyncGuard
import components.TaskRunner
import store.PaymentStore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.util.HashMap
import java.util.HashSet
import scheduling.PaymentHost
import transport.PaymentRequest
import components.TaskContext
import store.Entry
import store.StoredEntry
import types.Kind
import version.ConfigFetchResult
import app.remoteconfig.ConfigFetchTask

/**
 * kind is not read here; each method casts target and payload to its own pair of types, so an
 * object built for one method fails with ClassCastException in another.
 */
class CallbackDispatcherGlue(val kind: Int, val target: Any?, val payload: Any?) : SyncGuard.Listener, TaskRunner, PaymentStore.Callback {
    /**
     * Reports whether the host's store holds pending events for the request.
     */
    override fun call(): Any? {
        val host = (target as PaymentHost)
        val request = (payload as PaymentRequest)
        return host.store.hasPendingEvents(request)
    }

    // Loads events for the request, fills up the page from the other kinds, then attaches stored metadata.
    override fun apply(value: Any?): Any? {
        val store = (target as PaymentStore)
        val request = (payload as PaymentRequest)
        val database = (value as SQLiteDatabase)
        val config = store.config
        // The page starts with the request's own kind, up to the configured maximum page size.
        val events = store.loadEvents(database, request, config.maxPageSize())
        val kinds = Kind.values()
        val kindCount = kinds.size
        var kindIndex = 0
        while (true) {
            if (kindIndex >= kindCount) {
                break
            }
            val otherKind = kinds[kindIndex]
            // The request's own kind is skipped; other kinds only fill what is left, so with a
            // maximum of 200 and 150 loaded the next kind gets at most 50, and the loop stops once
            // nothing is left.
            if (otherKind != request.kind) {
                val remaining = config.maxPageSize() - events.size
                if (remaining <= 0) {
                    break
                }
                val otherRequest = request.withKind(otherKind)
                val moreEvents = store.loadEvents(database, otherRequest, remaining)
                events.addAll(moreEvents)
            }
            kindIndex += 1
        }
        // Metadata rows are grouped into a set per event id.
        val metadataById = HashMap<Long, Any?>()
        val selection = StringBuilder()
        // Builds a clause like event_id IN (3,7,9), with commas between ids and none after the
        // last.
        selection.append("event_id IN (")
        var index = 0
        val eventCount = events.size
        while (index < eventCount) {
            selection.append((events[index]).id())
            if (index < events.size - 1) {
                selection.append(',')
            }
            index += 1
        }
        selection.append(')')
        val columns = arrayOf("event_id", "name", "value")
        val where = selection.toString()
        // The where clause is plain text built from the ids, so no selection arguments are passed.
        val cursor = database.query("event_metadata", columns, where, null as Array<String?>?, null as String?, null as String?, null as String?)
        try {
            while (cursor.moveToNext()) {
                var eventId = cursor.getLong(0)
                @Suppress("UNCHECKED_CAST") var metadata = metadataById[eventId] as? MutableSet<PaymentStore.Pair?>?
                if (metadata == null) {
                    metadata = HashSet<PaymentStore.Pair?>()
                    metadataById[eventId] = metadata
                }
                metadata.add(PaymentStore.Pair(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close()
        }
        // Events with no metadata stay as loaded; the others are replaced in place through the
        // iterator, keeping their id, context and order.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val entry = (iterator.next() as Entry)
            if (!metadataById.containsKey(entry.id())) {
                continue
            }
            val event = entry.event()
            val builder = event.toBuilder()
            @Suppress("UNCHECKED_CAST") val metadata = metadataById[entry.id()] as MutableSet<PaymentStore.Pair>?
            for (pair in metadata!!) {
                builder.addMetadata(pair.name, pair.value)
            }
            iterator.set(StoredEntry(entry.id(), entry.context(), builder.build()))
        }
        return events
    }

    /**
     * Builds a ConfigFetchResult from the name in target and what the extractor in payload gets
     * from the container's Context.
     */
    override fun create(container: TaskContext): Any {
        val name = target as String
        val extractor = payload as ConfigFetchTask.Source
        return ConfigFetchResult(name, extractor.extract(container.get(Context::class.java)))
    }
}
