/*
 * Implements six callback interfaces over one target object, and casts target to whatever type
 * each callback needs. kind is read only by onSuccess (16 or any other value) and by then (21 or
 * any other value); the other callbacks ignore it. The callbacks cover several jobs: registering a
 * subscriber with a provided value, building an object through a no-argument constructor, passing
 * on a configuration flag, forwarding a failure, syncing a subscriber after success, reading a
 * registration bundle, and handing IME-committed content to a view. None of the methods share
 * state apart from target, so they can be called in any order.
 */
package app.handler

// Library glue, left out of the build (README): the parts of DispatchHandler that are library
// internals the first commit inlined under obfuscated names: Crashlytics' Remote Config rollouts
// registration, Gson's no-args ObjectConstructor, AppsFlyer's lifecycle hook, androidx.credentials'
// HiddenActivity and CredentialProviderPlayServicesImpl callbacks, Firebase Messaging's topic sync
// and registration-bundle parsing, and androidx's IME content commit. The app's own branches stay in
// DispatchHandler.

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.i_2
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.HiddenActivity
import app.base.DialogTask
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1eSDK
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TopicsSubscriber
import com.google.gson.internal.ObjectConstructor
import compat.ContentInfoCompat
import R.ViewCompat
import components.Deferred
import components.ProvidedValue
import crashlytics.RemoteConfigRolloutsListener
import reflect.ReflectionHelper
import remoteconfig.RemoteConfigInterop
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class DispatchHandlerGlue(val target: Any?, val kind: Int)
    : Deferred.ProviderCallback<Any?>, OnSuccessListener<Any?>, OnFailureListener,
    Continuation<Any?, Any?>, AFd1eSDK.AFa1vSDK, ObjectConstructor<Any?> {

    override fun handle(provider: ProvidedValue<Any?>) {
        val subscriber = target as RemoteConfigRolloutsListener
        (provider.get() as RemoteConfigInterop).registerRolloutsSubscriber(subscriber)
        // The debug line is written only when the tag is loggable at level 3 (DEBUG).
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * Each reflective failure is wrapped in a RuntimeException naming the constructor. For
     * InvocationTargetException, the exception the constructor itself threw is attached as the
     * cause, not the wrapper.
     */
    override fun construct(): Any? {
        val constructor = (target as Constructor<*>)
        try {
            return constructor.newInstance()
        } catch (e2: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2)
        } catch (e3: InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e3.cause)
        } catch (e4: IllegalAccessException) {
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e4)
        }
    }

    override fun onConfigurationChanged(z: Boolean) {
        AFb1rSDK.e((target as AFb1rSDK), z)
    }

    override fun onFailure(e: Exception) {
        HiddenActivity.`$r8$lambda$qMAU_l0G9_KRn_fItO3T9FPPDo4`(target as HiddenActivity, e)
    }

    override fun onSuccess(result: Any?) {
        // Kind 16 forwards the result to the Function1 in target. Any other kind treats target as
        // FirebaseMessaging and the result as TopicsSubscriber.
        when (kind) {
            16 -> CredentialProviderPlayServicesImpl.`$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg`(target as Function1<*, *>, result)
            else -> {
                val messaging = target as FirebaseMessaging
                val subscriber = result as TopicsSubscriber
                // f(0L) is called only when messaging.f.a() is true, subscriber.h.a() is non-null,
                // and g, read under the subscriber's lock, is false.
                if (messaging.f.a() && subscriber.h.a() != null) {
                    val syncing = synchronized(subscriber) {
                        subscriber.g
                    }
                    if (!syncing) {
                        subscriber.f(0L)
                    }
                }
            }
        }
    }

    override fun then(it: Task<Any?>): Any? {
        when (kind) {
            // Kind 21 runs target and returns a completed null task, ignoring the incoming task's
            // result.
            21 -> {
                (target as Runnable).run()
                return Tasks.forResult(null)
            }

            else -> {
                // If the task failed with an IOException, getResult rethrows it. A null bundle
                // becomes SERVICE_NOT_AVAILABLE.
                val result = it.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are checked in order: registration_id, then unregistered, then error. For
                // example, {error: "RST"} throws INSTANCE_ID_RESET, {error: "X"} throws "X", and
                // an empty bundle is logged and throws SERVICE_NOT_AVAILABLE.
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                // The value of whichever of the first two keys is present is returned.
                return string
            }
        }
    }

    /**
     * Hands content committed by the input method to the view as received content.
     */
    fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view = target as i_2
        var extras = bundle
        val sdkInt = Build.VERSION.SDK_INT
        // On API 25 and up, flag bit 1 asks for read permission first. If that fails, the method
        // returns false and no content is delivered.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = inputContentInfo.impl.getInputContentInfo() as Parcelable
            // The caller's bundle is copied rather than changed, and a new one is made when it is
            // null, before the content info is added.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = inputContentInfo.impl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ContentInfoCompat.BuilderCompat
        // API 31 and up uses the newer builder. Below that, clip and source are set on the compat
        // builder directly. Both paths use source 2 and get the link URI and extras.
        if (sdkInt >= 31) {
            builder = ContentInfoCompat.BuilderCompat31Impl(clip, 2)
        } else {
            val compatBuilder = ContentInfoCompat.BuilderCompatImpl()
            builder = compatBuilder
            compatBuilder.clip = clip
            compatBuilder.source = 2
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)
        // Returns true only when performReceiveContent returns null. Any returned remainder gives
        // false.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }
}
