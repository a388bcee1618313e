package app.deposit.ui

// Library glue, left out of the build (README): the modes of DeferredTask that are library lambdas under
// obfuscated names (an AndroidX Fragment helper, AppsFlyer internals, FirebaseMessaging's proxy-notification
// retention, ComponentHost). Nothing in the app runs DeferredTask with these modes.

import androidx.fragment.app.Fragment
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFh1uSDK
import com.appsflyer.internal.AFj1mSDK
import com.google.android.gms.common.util.PlatformVersion
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.t_2
import com.google.firebase.messaging.u_2
import com.google.firebase.messaging.v_2
import app.callback.MultiActionHandler
import executor.CallbackExecutor
import host.ComponentHost

class DeferredTaskGlue(private val target: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            2 -> { Fragment.a(target as Fragment) }
            3 -> { AFLogger.b(target as Array<AFh1uSDK>) }
            4 -> { AFb1rSDK.g(target as AFb1rSDK) }
            5 -> { AFj1mSDK.c(target as AFj1mSDK) }
            7 -> { with(target as FirebaseMessaging) {
                val context = c
                t_2.a(context)
                val localPrefs = d
                val currentProxyFlag = g()
                // Retention is pushed only on Android Q or later, and only when the stored
                // "proxy_retention" value is absent or differs from g().
                if (PlatformVersion.isAtLeastQ()) {
                    val prefs = v_2.a(context)
                    if (!prefs.contains("proxy_retention") || prefs.getBoolean("proxy_retention", false) != currentProxyFlag) {
                        localPrefs.c.setRetainProxiedNotifications(currentProxyFlag).addOnSuccessListener(CallbackExecutor(), u_2(context, currentProxyFlag))
                    }
                }
                if (g()) {
                    localPrefs.c.getProxiedNotificationData().addOnSuccessListener(g, MultiActionHandler(this, 20))
                }
            } }
            8 -> { ComponentHost.runPending(target as ComponentHost) }
        }
    }
}
