/*
 * Runs one of two jobs chosen by kind. Kind 0 calls a Callable and completes the
 * ResultTaskSource's task with its result, a cancellation or an error. Any other kind appends an
 * AppEvent to its batch in the shared EventQueue collection. It then flushes at once when the
 * queued count passes the threshold, unless flush behavior is EXPLICIT_ONLY. Otherwise, when no
 * flush is pending, it schedules EventQueue's flushRunnable 15 seconds out and stores the future
 * back in EventQueue.scheduledFlush. Each read of EventQueue state goes through ThrowableGuard and
 * falls back to 0 or null when blocked or failing.
 */
package app.appevents.flush

import appevents.AccessTokenAppIdPair
import appevents.AppEvent
import appevents.EventQueue
import appevents.EventsLogger
import appevents.FlushBehavior
import appevents.FlushReason
import async.ResultTaskSource
import crashguard.ThrowableGuard
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * What owner and arg must be depends on kind: kind 0 needs a ResultTaskSource and a Callable,
 * every other kind an AccessTokenAppIdPair and an AppEvent, and a wrong type fails its cast inside
 * run.
 */
class AppEventFlushTask(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val source = owner as ResultTaskSource
                val task = source.task as ResultTask
                try {
                    // A false return means the task already finished; the IllegalStateException
                    // thrown here is itself caught by the Exception handler below and handed to
                    // setError.
                    if (!task.trySetResult((arg as Callable<*>).call())) {
                        throw IllegalStateException("Cannot set the result of a completed task.")
                    }
                } catch (e: CancellationException) {
                    // A CancellationException from the callable cancels the task instead; the
                    // exception thrown when that fails is raised inside a catch block, so it
                    // propagates out of run.
                    if (!task.trySetCancelled()) {
                        throw IllegalStateException("Cannot cancel a completed task.")
                    }
                } catch (e: Exception) {
                    source.setError(e)
                }
                return
            }

            else -> {
                if (!ThrowableGuard.isBlocked(this)) {
                    try {
                        val eventCollection = EventQueue.getEventCollection()
                        val accessTokenAppIdPair = owner as AccessTokenAppIdPair
                        val appEvent = arg as AppEvent
                        // Adding under the collection's lock keeps concurrent adds to one batch
                        // from interleaving; when the collection has no batch for this pair, the
                        // event is not stored anywhere.
                        synchronized(eventCollection) {
                            val eventBatch = eventCollection.getEventsFor(accessTokenAppIdPair)
                            eventBatch?.addEvent(appEvent)
                        }
                        // Flush right away once the queued events exceed the threshold
                        if (EventsLogger.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY) {
                            val eventCount = EventQueue.getEventCollection().getEventCount()
                            // Stays 0 when the guard blocks EventQueue or the read throws, so any
                            // queued event then forces a flush; with a threshold of 100, a count
                            // of 101 flushes and a count of 100 does not.
                            var threshold = 0
                            if (!ThrowableGuard.isBlocked(EventQueue::class.java)) {
                                try {
                                    threshold = EventQueue.eventThreshold
                                } catch (e: Throwable) {
                                    ThrowableGuard.handleThrowable(e, EventQueue::class.java)
                                }
                            }
                            if (eventCount > threshold) {
                                EventQueue.flush(FlushReason.EVENT_THRESHOLD)
                                // Returning here skips the delayed flush below, since the queue
                                // was just flushed.
                                return
                            }
                        }
                        var scheduledFlush: ScheduledFuture<*>? = null
                        if (!ThrowableGuard.isBlocked(EventQueue::class.java)) {
                            try {
                                scheduledFlush = EventQueue.scheduledFlush
                            } catch (e: Throwable) {
                                ThrowableGuard.handleThrowable(e, EventQueue::class.java)
                                scheduledFlush = null
                            }
                        }
                        // Otherwise schedule a delayed flush if none is pending
                        if (scheduledFlush == null) {
                            var scheduler: ScheduledExecutorService? = null
                            if (!ThrowableGuard.isBlocked(EventQueue::class.java)) {
                                try {
                                    scheduler = EventQueue.scheduler
                                } catch (e: Throwable) {
                                    ThrowableGuard.handleThrowable(e, EventQueue::class.java)
                                    scheduler = null
                                }
                            }
                            var flushRunnable: EventQueue.FlushRunnable? = null
                            if (!ThrowableGuard.isBlocked(EventQueue::class.java)) {
                                try {
                                    flushRunnable = EventQueue.flushRunnable
                                } catch (e: Throwable) {
                                    ThrowableGuard.handleThrowable(e, EventQueue::class.java)
                                }
                            }
                            // A null scheduler makes this throw NullPointerException, which the
                            // outer catch passes to handleThrowable together with this task.
                            val future = scheduler!!.schedule(flushRunnable, 15, TimeUnit.SECONDS)
                            if (!ThrowableGuard.isBlocked(EventQueue::class.java)) {
                                try {
                                    // Storing the future makes later calls see a pending flush and
                                    // skip scheduling a second one.
                                    EventQueue.scheduledFlush = future
                                } catch (e: Throwable) {
                                    ThrowableGuard.handleThrowable(e, EventQueue::class.java)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        ThrowableGuard.handleThrowable(e, this)
                    }
                }
                return
            }
        }
    }
}
