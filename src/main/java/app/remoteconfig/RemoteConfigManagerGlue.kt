/*
 * Starts a config load by one of two routes and hands each outcome to handlers built around the
 * caller's callback and dispose bag. The first route runs ConfigFetchTask through
 * SubscribeOnResult and ObserveOnResult wrappers into a CallbackObserver. The second route builds
 * fetch settings and submits ConfigCallable to the config executor. It then chains a fetch through
 * the fetch handler and two success steps, and ends on a success and failure listener pair.
 */
package app.remoteconfig

// Library glue, left out of the build (README): Firebase Remote Config's and RxJava's internals as the
// first commit inlined them into RemoteConfigManager. RemoteConfigManager calls the libraries instead.

import app.bridge.MultiCallback
import com.google.android.gms.tasks.Tasks
import config.ConfigCallable
import config.ConfigComponent
import config.FetchSettings
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackDispatcher
import executors.ImmediateExecutor
import app.functions.ValueConsumer
import handler.FetchContinuation
import app.callback2.DispatchCallback
import observers.CallbackObserver
import operators.CallableResult
import operators.ObserveOnResult
import operators.SubscribeOnResult
import platform.PlatformApp
import schedulers.SchedulerPool
import app.util.ButtonTextHelper
import app.util.DisposeBag as ColorUtils
import app.util.Logger2
import java.util.HashMap
import java.util.Objects

object RemoteConfigManagerGlue {
    fun fetchFromS3(disposeBag: ColorUtils, callback: () -> Unit) {
        val source = CallableResult(ConfigFetchTask(callback, 0))
        val scheduler = SchedulerPool.background
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Both wrappers are given the same background scheduler, with SubscribeOnResult innermost
        // around the source.
        val observed = ObserveOnResult(SubscribeOnResult(source, scheduler), scheduler)
        // Both the success and error handlers wrap the same callback.
        val observer = CallbackObserver(SuccessHandler(callback), ErrorHandler(callback))
        observed.subscribe(observer)
        ButtonTextHelper.addTo(observer, disposeBag)
    }
    fun fetchFromFirebase(disposeBag: ColorUtils, callback: () -> Unit) {

        val remoteConfig = PlatformApp.getInstance().get(ConfigComponent::class.java).getDefault()
        val settingsBuilder = FetchSettings.Builder()
        settingsBuilder.fetchTimeoutInSeconds = 60L
        val defaultFetchInterval = com.google.firebase.remoteconfig.internal.c_2.j
        settingsBuilder.minimumFetchIntervalInSeconds = 0L
        // This later assignment replaces the 60 set above, so the settings carry a 10-second
        // timeout.
        settingsBuilder.fetchTimeoutInSeconds = 10L
        val settings = FetchSettings(settingsBuilder)
        Tasks.call(remoteConfig.executor, ConfigCallable(0, remoteConfig, settings))

        // Fetch using the minimum interval stored in the config metadata.
        val fetchHandler = remoteConfig.fetchHandler
        val minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval)
        // The HashMap copy constructor makes a new map, so the header added next does not change
        // fetchHandler.i.
        val headers = HashMap(fetchHandler.i)
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1")
        val fetchTask = fetchHandler.f.b()
            .continueWithTask(fetchHandler.c, FetchContinuation(fetchHandler, minimumFetchInterval, headers))

        val pendingApply = fetchTask
            .onSuccessTask(ImmediateExecutor.INSTANCE, MultiCallback(2))
            .onSuccessTask(remoteConfig.executor, ActionDispatcher(remoteConfig, 13))

        // Success and failure both get the dispose bag and callback, through DispatchCallback
        // around RemoteConfigApplier and through CallbackDispatcher.
        pendingApply.addOnSuccessListener(DispatchCallback(RemoteConfigApplier(disposeBag, remoteConfig, callback), 20))
            .addOnFailureListener(CallbackDispatcher(12, disposeBag, callback))

    }
}
