package app.bridge2

import android.content.Context

import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity

import java.util.concurrent.Executor

import app.base.LoadState
import app.errortracker.PackageNameFactory

import common.ClickListener
import common.PositionListener
import app.util.addTo
import components.PairedFactory
import components.SchedulerFactory
import io.reactivex.rxjava3.functions.Consumer
import handlers.ViewModelConsumer
import helpers.Functions
import inject.CachingProvider
import inject.Factory
import jobs.WorkSchedulerFactory
import mainthread.AndroidSchedulers
import persistence.SchemaManager
import provision.Provider
import scheduling.SchedulerConfigFactory
import schedulers.Schedulers
import screens.ViewModelCallable
import startup.WorkInitializerFactory
import state.ValueHolder
import storage.EventStoreFactory
import transport.ExecutorProvider
import transport.RuntimeFactory
import transport.TransportComponent
import upload.UploaderFactory
import app.base.BaseViewModel
import viewmodel.EmptyConsumer

/**
 * kind selects the behaviour: 0 or other in accept, 1 or other in onClicked, 5 or other in get.
 */
class DependencyGraphBuilder(var target: Any?, val kind: Int) :
    Consumer<Any?>, ClickListener, PositionListener, Factory<Any> {
    /**
     * Kind 4 takes every default branch.
     */
    constructor() : this(null, 4)

    private fun noOpF() {}
    private fun noOpH() {}

    // Wires the transport providers around the context held in `target`.
    fun buildComponent(): TransportComponent {
        // The target must be a Context. Null fails at once with an IllegalStateException naming
        // the type.
        val context = target as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = TransportComponent()
        component.executor = CachingProvider.wrap(ExecutorProvider.Holder.INSTANCE)
        // Kind 5 makes get() return the context itself, so this instance serves as the context
        // provider.
        val contextProvider = DependencyGraphBuilder(context, 5)
        component.contextProvider = contextProvider
        // DelegatingHandler.get reads the Context back out of contextProvider.target.
        val creationContextFactory = DelegatingHandler(contextProvider, 1)
        component.backendRegistry = CachingProvider.wrap(PairedFactory(1, contextProvider, creationContextFactory))
        val contextProvider2 = component.contextProvider
        // Any kind other than 5 makes get() build a SchemaManager from this provider's Context.
        component.schemaManagerProvider = DependencyGraphBuilder(contextProvider2, 6)
        val packageName = CachingProvider.wrap(PackageNameFactory(contextProvider2))
        val schemaManagerProvider = component.schemaManagerProvider
        // The event store is wrapped once, and that same instance fills several argument slots
        // below.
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
        component.runtime = CachingProvider.wrap(RuntimeFactory(scheduler, uploader, workInitializer))
        return component
    }

    /**
     * Kind 0 resets a ValueHolder. Other kinds emit SUCCESS, then run a ViewModelCallable on IO
     * and observe the result on the main thread. Errors go to ViewModelConsumer kind 7, and the
     * subscription is tied to disposeBag.
     */
    override fun accept(o1: Any?) {
        when (kind) {
            0 -> {
                val holder = target as ValueHolder
                holder.value = holder.initialValue
            }
            else -> {
                val viewModel = target as BaseViewModel
                viewModel.loadingState.emit(LoadState.SUCCESS)
                val callable = ViewModelCallable(viewModel, 28)
                val subscription = FromCallableObservable(callable)
                    .subscribeOn(Schedulers.IO)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EmptyConsumer.INSTANCE, ViewModelConsumer(viewModel, 7), Functions.EMPTY_ACTION)
                subscription.addTo(viewModel.disposeBag)
            }
        }
    }

    override fun onItemClicked(arg: Int) {
        (target as CyraDexConfirmationActivity).itemClickedRelay.emit(arg)
    }

    override fun onItemRemoved(arg: Int) {
        (target as CyraDexConfirmationActivity).itemRemovedRelay.emit(arg)
    }

    override fun onClicked() {
        when (kind) {
            1 -> (target as CyraDexActivity).primaryActionRelay.emit(Unit)
            else -> (target as SettingActivity).actionRelay.emit(Unit)
        }
    }

    override fun onItemEdited(arg: Int) {
        (target as CyraDexConfirmationActivity).itemEditedRelay.emit(arg)
    }

    override fun onCancelled() {
        val i = kind
    }

    /**
     * Kind 5 returns the stored target. Other kinds create a new SchemaManager on every call.
     */
    override fun get(): Any? {
        return when (kind) {
            5 -> target
            else -> {
                val context = (target as Provider<*>).get() as Context
                val intValue: Int = SchemaManager.SCHEMA_VERSION
                SchemaManager(context, intValue, "com.google.android.datatransport.events")
            }
        }
    }
}
