// Library glue moved aside from ReferrerHandler.kt: copies of Facebook's install-referrer reader and token
// preferences, ZXing's UPC-A writer and Koin's instance providers, which the real libraries supply.
// Left out of the build (pom.xml).
package app.bridge2

import android.content.SharedPreferences
import android.os.RemoteException

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap

import appevents.EventsLoggerImpl.Companion.InstallReferrerExtra

import barcode.BarcodeFormat
import barcode.Writer

import components.WrappedInstance
import crashshield.CrashShieldHandler
import di.InstanceProvider

import instances.Instance
import matrix.BitMatrix
import onedim.Ean13Writer
import sdk.FacebookSdk
import state.ValueHolder

/**
 * One class implements three interfaces, and kind selects what target holds: a writer, a list,
 * preferences, a map or a referrer client. Each method casts target to the type it needs.
 */
class ReferrerHandlerGlue : InstanceProvider<Any>, Writer, InstallReferrerStateListener {

    constructor(kind: Int) {
        this.kind = kind
        // Kind 7 gets an Ean13Writer, kind 8 an ArrayList and kind 9 SharedPreferences. Any other
        // kind, 10 for example, gets a HashMap.
        target = when (kind) {
            7 -> Ean13Writer()
            8 -> ArrayList<Any>()
            9 -> {
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
                sharedPreferences
            }

            else -> {
                val map = HashMap<Any, Any>()
                HashMap<Any, Any>()
                map
            }
        }
    }

    /**
     * The listener argument is not stored. This constructor fixes kind at 11 and keeps only the
     * client, which onInstallReferrerSetupFinished reads back from target.
     */
    constructor(referrerClient: InstallReferrerClient, listener: InstallReferrerExtra) {
        kind = 11
        target = referrerClient
    }

    companion object {
        @JvmStatic
        fun create(instance: Any?): ReferrerHandler {
            // A null instance is rejected here rather than being wrapped.
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            return ReferrerHandler(instance, 3)
        }
    }



    // UPC-A is written as EAN-13 with a leading zero.
    override fun encode(
        contents: String?,
        format: BarcodeFormat?,
        width: Int,
        height: Int,
        hints: EnumMap<*, *>?,
    ): BitMatrix {
        // A null format also fails here, giving the message "Can only encode UPC-A, but got null".
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // A leading "0" is prepended, so contents "12345678901" reach the EAN-13 writer as
        // "012345678901". This works only when target holds an Ean13Writer, that is, kind 7.
        return (target as Ean13Writer).encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints)
    }



    override fun get(): Any? {
        return when (kind) {
            2 -> {
                // Kind 2 expects a ReferrerHandler whose own target is an Instance. Each call
                // wraps that Instance in a new WrappedInstance.
                val instance = (target as ReferrerHandler).target as Instance
                WrappedInstance(instance)
            }
            else -> target
        }
    }


    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // When the handler reports this object as crashing, the callback does nothing at all.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // Code 0 is the referrer client's OK response and 2 is FEATURE_NOT_SUPPORTED. Any
            // other code, such as 1, writes nothing, so is_referrer_updated keeps its old value.
            if (responseCode == 0) {
                val installReferrer: ReferrerDetails
                try {
                    val referrerClient = target as InstallReferrerClient
                    installReferrer = referrerClient.installReferrer
                } catch (e: RemoteException) {
                    // A failed read returns before is_referrer_updated is set, so the flag stays
                    // as it was.
                    return
                }
                val installReferrerString = installReferrer.installReferrer
                // Only referrers containing "fb" or "facebook" are stored. For example,
                // "utm_source=facebook" is kept and "utm_source=google" is not, but both mark the
                // referrer as updated.
                if (installReferrerString != null &&
                    (installReferrerString.contains("fb") || installReferrerString.contains("facebook"))
                ) {
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", installReferrerString).apply()
                }
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            } else if (responseCode == 2) {
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
        } catch (t: Throwable) {
            // Any throwable in the body goes to the handler instead of escaping the callback.
            CrashShieldHandler.handleThrowable(t, this)
        }
    }
    // from accept(it), kind 0
    fun acceptKind0(it: Any?) {
        (target as ValueHolder).value = it
    }
}
