// Library glue moved aside from DependencyGraphBuilder.kt: a copy of datatransport's Dagger component wiring
// (executor, backend registry, SQLite event store, scheduler, uploader) and of a library holder reset, which
// the real libraries supply. Left out of the build (pom.xml).
package app.bridge2

import android.content.Context

import java.util.concurrent.Executor

import app.errortracker.PackageNameFactory

import components.PairedFactory
import components.SchedulerFactory

import inject.CachingProvider
import inject.Factory
import jobs.WorkSchedulerFactory

import persistence.SchemaManager
import provision.Provider
import scheduling.SchedulerConfigFactory

import startup.WorkInitializerFactory
import state.ValueHolder
import storage.EventStoreFactory
import transport.ExecutorProvider
import transport.RuntimeFactory
import transport.TransportComponent
import upload.UploaderFactory

/**
 * One class serves several roles, chosen by kind and the untyped target. buildComponent reads
 * target as a Context. get returns target unchanged for kind 5, and for any other kind reads it as
 * a Provider of a Context. resetHolder acts only for kind 0. A kind paired with a target of the
 * wrong type fails at the cast.
 */
class DependencyGraphBuilderGlue(var target: Any?, val kind: Int) : Factory<Any> {
    // Wires the transport providers around the context held in `target`.
    fun buildComponent(): TransportComponent {
        // A null context stops the build before any provider exists, with a message such as
        // "android.content.Context must be set".
        val context = target as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = TransportComponent()
        // The executor, backend registry, event store and runtime go through CachingProvider.wrap.
        // The context, schema manager and work scheduler providers are used unwrapped.
        component.executor = CachingProvider.wrap(ExecutorProvider.Holder.INSTANCE)
        val contextProvider = DependencyGraphBuilder(context, 5)
        component.contextProvider = contextProvider
        val creationContextFactory = DelegatingHandler(contextProvider, 1)
        component.backendRegistry = CachingProvider.wrap(PairedFactory(1, contextProvider, creationContextFactory))
        // The provider is read back from the component, so every later factory gets the same
        // instance that was stored as contextProvider.
        val contextProvider2 = component.contextProvider
        component.schemaManagerProvider = DependencyGraphBuilder(contextProvider2, 6)
        val packageName = CachingProvider.wrap(PackageNameFactory(contextProvider2))
        val schemaManagerProvider = component.schemaManagerProvider
        // This one provider is passed in several argument positions below: twice to
        // SchedulerFactory, three times to UploaderFactory and twice to WorkInitializerFactory.
        // All those slots therefore share it.
        val eventStore = CachingProvider.wrap(EventStoreFactory(4, schemaManagerProvider, packageName))
        component.eventStore = eventStore
        val config = SchedulerConfigFactory()
        val contextProvider3 = component.contextProvider
        val workScheduler = WorkSchedulerFactory(contextProvider3, eventStore, config)
        val executor: Provider<Executor> = component.executor
        val backendRegistry = component.backendRegistry
        val scheduler = SchedulerFactory(executor, backendRegistry, workScheduler, eventStore, eventStore)
        val uploader = UploaderFactory(
            contextProvider3,
            backendRegistry,
            eventStore,
            workScheduler,
            executor,
            eventStore,
            eventStore,
        )
        val workInitializer = WorkInitializerFactory(executor, eventStore, workScheduler, eventStore)
        // The runtime is built last because its three factories need the executor, backend
        // registry, event store and work scheduler to exist already.
        component.runtime = CachingProvider.wrap(RuntimeFactory(scheduler, uploader, workInitializer))
        return component
    }


    // Resets the holder in `target` to its initial value.
    private fun resetHolder() {
        // Any kind other than 0 returns without touching target.
        when (kind) {
            0 -> {
                val holder = target as ValueHolder
                holder.value = holder.initialValue
            }
        }
    }


    override fun get(): Any? {
        return when (kind) {
            5 -> target
            else -> {
                // For any kind except 5, target must be a Provider whose get() returns a Context.
                val context = (target as Provider<*>).get() as Context
                val intValue: Int = SchemaManager.SCHEMA_VERSION
                // Every call builds a new SchemaManager with the same fixed name and the class's
                // own version constant.
                SchemaManager(context, intValue, "com.google.android.datatransport.events")
            }
        }
    }
}
