/*
 * Routes callbacks into the object held in target. One class implements several callback
 * interfaces, and each method casts target to the type that method needs; only onSuccess consults
 * kind. handle connects an analytics connector to a crash-reporting proxy by registering a
 * listener and filling the proxy's fields. create and then delegate to a registrar and a task
 * supplier. construct always throws, and onComplete ignores the task it is given.
 */
package app.callback2

// Library glue, left out of the build (README): the parts of DispatchCallback that are library
// internals the first commit inlined under obfuscated names: Crashlytics' Analytics connector
// registration, Firebase Messaging's component registrar and task hand-off, Gson's failing
// ObjectConstructor, androidx.credentials' HiddenActivity callback and Branch's task supplier.
// The app's own branches stay in DispatchCallback.

import analytics.BlockingEventLogger
import analytics.BreadcrumbReceiver
import analytics.OriginEventLogger
import android.util.Log
import androidx.credentials.playservices.HiddenActivity
import branch.TaskSupplier
import callbacks.ResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.messaging.K_2
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import components.ComponentCreator
import components.ComponentLookup
import components.QualifiedType
import connector.AnalyticsBridge
import crashlytics.AnalyticsProxy
import inject.DeferredComponent
import inject.ValueProvider
import listeners.ConnectorListener
import logging.CrashLogger
import okhttp3.EventListener
import registration.RegistrationHandle

/**
 * target is declared nullable, but every method casts it to a non-null type, so each use needs a
 * non-null target of the matching type.
 */
class DispatchCallbackGlue(
    val target: Any?,
    val kind: Int
) : DeferredComponent.Handler<Any?>, OnSuccessListener<Any?>, Continuation<Any?, Any?>,
    ComponentCreator<Any?>, OnCompleteListener<Any?>, ObjectConstructor<Any?>, EventListener.Factory {

    override fun handle(provider: ValueProvider<Any?>) {
        val wrapper = target as AnalyticsProxy
        val logger = CrashLogger.DEFAULT
        logger.debug("AnalyticsConnector now available.")
        val connector = provider.get() as AnalyticsBridge
        val originLogger = OriginEventLogger(connector)

        val listener = ConnectorListener(3)
        // The listener is first registered under the "clx" origin.
        var handle: RegistrationHandle? = connector.registerListener("clx", listener)
        // If "clx" gives no handle, "crash" is tried next. If both give null, nothing is wired and
        // only the warning at the end is logged.
        if (null == handle) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            handle = connector.registerListener("crash", listener)
            if (null != handle) {
                // A handle obtained through "crash" still leads to full wiring below; this warning
                // is logged in addition.
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (null != handle) {
            logger.debug("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = BreadcrumbReceiver()
            // Events go through a BlockingEventLogger wrapped around the origin logger built from
            // the connector.
            val eventLogger = BlockingEventLogger(originLogger)
            // Pending handlers are moved to the receiver and all four fields are set while holding
            // the proxy's lock. Code that synchronizes on the proxy therefore sees either none or
            // all of them.
            synchronized(wrapper) {
                // Hand the handlers queued before the connector was available to the receiver
                for (pending in wrapper.pendingHandlers) {
                    breadcrumbReceiver.register(pending)
                }
                listener.breadcrumbReceiver = breadcrumbReceiver
                listener.eventLogger = eventLogger
                wrapper.breadcrumbSource = breadcrumbReceiver
                wrapper.eventLogger = eventLogger
            }
            // Returning here skips the warning, which is reached only when neither origin gave a
            // handle.
            return
        }
        logger.warn(
            "Could not register Firebase Analytics listener; a listener is already registered.",
            null
        )
    }

    override fun create(container: ComponentLookup): Any? {
        // The component container is passed straight to the registrar together with the
        // QualifiedType held in target.
        return FirebaseMessagingRegistrar.a(target as QualifiedType, container)
    }

    override fun construct(): Any? {
        // Always throws, using the string in target as the message; no object is ever built.
        throw JsonIOException(target as String)
    }

    /**
     * The task's result and failure are both ignored; trySetResult(null) runs on every completion.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as K_2.a_2).b.trySetResult(null)
    }

    override fun onSuccess(value: Any?) {
        // Kind 11 hands the function in target and the value to a static HiddenActivity method.
        // Any other kind calls target as a ResultCallback.
        when (kind) {
            11 -> {
                @Suppress("UNCHECKED_CAST")
                HiddenActivity.`$r8$lambda$8029HvfIkyuQLdhX5BYT4HccZOc`(
                    target as Function1<Any?, Unit>,
                    value
                )
            }
            else -> (target as ResultCallback).invoke(value)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // The incoming task is ignored, and the supplier's call() provides the next task. A result
        // that is not a Task fails at the cast.
        return (target as TaskSupplier).call() as Task<*>
    }
}
