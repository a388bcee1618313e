/*
 * Loads the app config from Firebase Remote Config first. A failed fetch, an empty value or a
 * parse error falls back to an S3 fetch. That fetch runs ConfigFetchTask on the background
 * scheduler and sends its outcome to SuccessHandler or ErrorHandler. Both handlers invoke the
 * caller's callback, so the callback runs on the S3 path whether the fetch succeeds or fails.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.rxjava3.core.Single
import app.functions.ValueConsumer
import schedulers.SchedulerPool
import app.util.ButtonTextHelper
import app.util.DisposeBag as ColorUtils
import app.util.Logger2

object RemoteConfigManager {
    fun fetchFromS3(disposeBag: ColorUtils, callback: () -> Unit) {
        // Kind 0 selects the S3 fetch. The callback is passed as the target, but kind 0 never
        // reads it.
        val source = Single.fromCallable(ConfigFetchTask(callback, 0))
        val scheduler = SchedulerPool.background
        val observed = source.subscribeOn(scheduler).observeOn(scheduler)
        val observer = observed.subscribe(SuccessHandler(callback), ErrorHandler(callback))
        // The subscription is passed with the caller's dispose bag to ButtonTextHelper.addTo.
        ButtonTextHelper.addTo(observer, disposeBag)
    }
    fun fetchFromFirebase(disposeBag: ColorUtils, callback: () -> Unit) {

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.fetchTimeoutInSeconds = 60L
        settingsBuilder.minimumFetchIntervalInSeconds = 0L
        // This overwrites the 60 set above, so the fetch timeout in effect is 10 seconds. A
        // minimum interval of 0 lets every call go to the server.
        settingsBuilder.fetchTimeoutInSeconds = 10L
        remoteConfig.setConfigSettingsAsync(settingsBuilder.build())

        // RemoteConfigApplier runs only if the fetch succeeds, and any failure falls back to S3
        // with the same callback.
        remoteConfig.fetchAndActivate().addOnSuccessListener { RemoteConfigApplier(disposeBag, remoteConfig, callback)(it) }
            .addOnFailureListener { fetchFromS3(disposeBag, callback) }

    }
    class SuccessHandler(private val callback: () -> Unit) : ValueConsumer<Any> {
        override fun accept(t: Any) {
            callback()
            Logger2.log("Remote Config: AWS Successful Retrieve", null, 6, RemoteConfigManager)
        }
    }
    class ErrorHandler(private val callback: () -> Unit) : ValueConsumer<Any> {
        override fun accept(t: Any) {
            // RxJava hands its error consumer a Throwable, so this cast holds on the error path.
            val throwable = t as Throwable
            callback()
            // The callback still runs when the message is null, but nothing is logged.
            throwable.message?.let {
                Logger2.log("Remote Config: AWS Retrieve Error", null, 6, it)
            }
        }
    }
}
