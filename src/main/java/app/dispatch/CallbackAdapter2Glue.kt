// Library glue moved aside from CallbackAdapter2.kt: copies of Crashlytics' cached-settings reader, a
// Facebook WebDialog callback, a Firebase component provider and Firebase Auth's App Check continuation for
// RecaptchaActivity, which the real libraries supply. Left out of the build (pom.xml).
package app.dispatch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log

import app.bridge2.ContextService
import app.bridge2.ReferrerHandler

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.RecaptchaActivity
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream

class CallbackAdapter2(target: Any?, type: Int) : DateSelectedListener, L5.b_2<Any>, Continuation<Any?, Any?>, io.reactivex.rxjava3.functions.Consumer<Any?>, x3.B_2.d_2 {

    /**
     * Type 6 pairs with readCachedSettings, which reads target as this settings File.
     */
    constructor(g: h5.g_2) : this(File(g.c, "com.crashlytics.settings.json"), 6)


    override fun b(bundle: Bundle?, e: j2.o_2?) {
        (target as x3.g_2).b(bundle, e)
    }

    // Reads the cached settings JSON from the settings file; returns null when missing or unreadable.
    fun readCachedSettings(): JSONObject? {
        var retval: JSONObject? = null
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fis: FileInputStream? = null
        try {
            val settingsFile = target as File
            if (settingsFile.exists()) {
                fis = FileInputStream(settingsFile)
                val settingsJson = b5.g_2.i(fis)
                retval = JSONObject(settingsJson)
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, including when the file was absent and fis is still null.
            b5.g_2.b(fis, "Error while closing settings cache file.")
        }
        return retval
    }

    override fun get(): Any {
        val target = (target as ReferrerHandler).target
        return ContextService(target as Context)
    }

    // Puts the App Check token into the URI fragment when the token task succeeded.
    override fun then(task: Task<Any?>): Any? {
        val targetUri = target as Uri
        RecaptchaActivity.c
        val builder = targetUri.buildUpon()
        if (task.isSuccessful) {
            val result = task.result as R4.a_2
            if (result.a() != null) {
                Log.w(
                    "RecaptchaActivity",
                    "Error getting App Check token; using placeholder token instead. Error: " + result.a()
                )
            }
            // The fragment is set even when result.a() reported an error, so the URI then carries
            // whatever b() returns.
            builder.fragment("fac=" + result.b())
        } else {
            Log.e(
                "RecaptchaActivity",
                "Unexpected error getting App Check token: " + task.exception!!.message
            )
        }
        return builder.build()
    }
}
