// Library glue moved aside from UiConsumer.kt: copies of a Firebase deferred-provider callback, a Firebase
// component factory trace and an FCM task completion helper, which the libraries supply. Left out of the build (pom.xml).
package app.dispatch

import app.deferred.DeferredValue
import app.tasks.ContainerFactory
import com.google.android.gms.tasks.OnCompleteListener

import android.content.Intent
import android.os.Trace
import app.deferred.ProvidedValue
import app.tasks.FactoryHolder
import app.tasks.ReferralLayoutBinding
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.h_2

class UiConsumerGlue(val kind: Int, val first: Any?, val second: Any?) : ContainerFactory, DeferredValue.ProviderCallback, OnCompleteListener<Any?> {
    override fun onProvided(provided: ProvidedValue) {
        val firstCallback = first as DeferredValue.ProviderCallback
        val secondCallback = second as DeferredValue.ProviderCallback
        // The callbacks run in order. If the first one throws, the second is never called.
        firstCallback.onProvided(provided)
        secondCallback.onProvided(provided)
    }

    override fun create(container: ReferralLayoutBinding?): Any? {
        val sectionName = first as String
        val holder = second as FactoryHolder
        return try {
            // endSection sits in finally, so the trace section is closed even when the factory
            // throws.
            Trace.beginSection(sectionName)
            holder.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // The casts require first to be an h_2 and second to be an Intent.
        h_2.b(first as h_2, second as Intent, task)
    }
}
