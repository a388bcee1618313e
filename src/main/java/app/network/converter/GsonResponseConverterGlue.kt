// Library glue moved aside from GsonResponseConverter.kt: a copy of Fresco's instrumented memory cache and of
// Firebase Auth's reCAPTCHA custom-tab launch, which the real libraries supply. Left out of the build (pom.xml).
package app.network.converter

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import app.cache.Cache
import app.cache.CacheListener
import app.util.DialogCallback
import app.filter.KeyFilter
import app.functions.ValueConsumer
import app.reference.CacheEntry
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import com.google.android.gms.internal.firebase_auth_api.zzadv
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.RecaptchaActivity
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * gson and adapter are untyped. The Cache methods need gson to be a Cache and adapter a
 * CacheListener, while onComplete needs gson to be a RecaptchaActivity and adapter a package-name
 * String, so one instance can serve only one of the two roles.
 */
class GsonResponseConverterGlue(@JvmField var gson: Any?, @JvmField var adapter: Any?) : OnCompleteListener<Uri>, Cache {

    // Delegates to the wrapped cache and reports puts, hits and misses to the listener.
    override fun cache(key: Any?, value: CacheEntry?): CacheEntry? {
        (adapter as CacheListener).onCachePut(key)
        // The put is reported before the wrapped cache stores it, so the listener hears of it even
        // when the store throws.
        return (gson as Cache).cache(key, value)
    }

    override fun removeAll(filter: KeyFilter?): Int {
        // Removal is not reported to the listener; the count comes straight from the wrapped
        // cache.
        return (gson as Cache).removeAll(filter)
    }

    override fun get(key: Any?): CacheEntry? {
        val listener = adapter as CacheListener
        val entry = (gson as Cache).get(key)
        // A null entry counts as a miss and null is returned; any other entry counts as a hit.
        if (entry == null) {
            listener.onCacheMiss(key)
            return entry
        }
        listener.onCacheHit(key)
        return entry
    }

    // Opens the resulting URI in a custom tab when one is available, otherwise in a plain browser.
    override fun onComplete(task: Task<Uri>) {
        val activity = gson as RecaptchaActivity
        val packageName = adapter as String
        val intent = Intent("android.intent.action.VIEW")
        // The check uses a VIEW intent without data, so it only asks whether any app can view at
        // all.
        if (activity.packageManager.resolveActivity(intent, 0) != null) {
            val list: List<ResolveInfo>? = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            // A non-null, non-empty list means some installed app offers the custom tabs service.
            if (list != null && !list.isEmpty()) {
                val customTabsIntent = Intent("android.intent.action.VIEW")
                // The intent was just created, so this extra is always absent here and a null
                // session binder is always added.
                if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val bundle = Bundle()
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null)
                    customTabsIntent.putExtras(bundle)
                }
                customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                customTabsIntent.putExtras(Bundle())
                customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                customTabsIntent.addFlags(1073741824)
                customTabsIntent.addFlags(268435456)
                // Reading task.result rethrows the task's failure, so a failed task never opens a
                // tab.
                customTabsIntent.data = task.result
                ContextCompat.startActivity(activity, customTabsIntent, null)
                return
            }
            val browserIntent = Intent("android.intent.action.VIEW", task.result)
            // Tags the request with the package name held in adapter.
            browserIntent.putExtra("com.android.browser.application_id", packageName)
            browserIntent.addFlags(1073741824)
            browserIntent.addFlags(268435456)
            activity.startActivity(browserIntent)
            return
        }
        Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
        // No app can view the link, so the activity and the package name go to this fallback
        // instead.
        zzadv.zzb(activity, packageName)
    }

}
