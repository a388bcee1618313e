package app.callback2

// Library glue, left out of the build (README): the parts of CallbackDispatcher that are library
// internals the first commit inlined under obfuscated names: datatransport's critical sections
// (event store, upload scheduler), Gson's EnumSet/failing ObjectConstructor, Lottie's network cache
// directory and Crashlytics' native component hand-off. The app's own branches stay in
// CallbackDispatcher.

import android.content.Context
import android.util.Log
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import com.google.gson.internal.ObjectConstructor
import deferred.DeferredSource
import deferred.ProvidedValue
import eventstore.EventStore
import nativecomponent.NativeComponent
import nativecomponent.NativeComponentHolder
import scheduling.UploadHost
import sync.SyncGuard
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.concurrent.TimeUnit

class CallbackDispatcherGlue(
    val target: Any,
    val kind: Int,
) : SyncGuard.CriticalSection, DeferredSource.ProviderCallback, LottieNetworkCacheProvider, ObjectConstructor<Any> {

    /**
     * Kind 12 returns the loaded events. Every other kind starts the upload scheduler and returns
     * null.
     */
    override fun execute(): Any? {
        val host = target
        if (kind == 12) {
            return (host as EventStore).loadEvents()
        }
        (host as UploadHost).scheduler.start()
        return null
    }

    /**
     * Kind 22 builds an empty EnumSet for a parameterized EnumSet<T> type. A raw type, or an
     * argument that is not a Class (such as a wildcard or a type variable), is rejected. Any other
     * kind treats target as the message and always throws.
     */
    override fun construct(): Any {
        val host = target
        if (kind == 22) {
            host as Type
            if (host !is ParameterizedType) {
                throw com.google.gson.k_2("Invalid EnumSet type: " + host.toString())
            }

            val elementType = host.actualTypeArguments[0]
            if (elementType !is Class<*>) {
                throw com.google.gson.k_2("Invalid EnumSet type: " + host.toString())
            }
            // The type argument is erased at runtime; noneOf only uses the Class object itself.
            @Suppress("UNCHECKED_CAST")
            return EnumSet.noneOf(elementType as Class<TimeUnit>)
        }
        throw com.google.gson.k_2(host as String)
    }

    /**
     * The target must be a Context.
     */
    override fun getCacheDir(): File {
        return com.airbnb.lottie.L_2.a(target as Context)
    }

    override fun onNativeComponentAvailable(callback1: ProvidedValue) {
        val holder = target as NativeComponentHolder
        // The message is logged only when the Crashlytics tag is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The provided value must be a NativeComponent.
        holder.nativeComponent.set(callback1.get() as NativeComponent)
    }
}
