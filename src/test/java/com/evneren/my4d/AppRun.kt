package com.evneren.my4d

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.errortracker.ErrorTrackerConfig
import org.robolectric.RuntimeEnvironment
import com.evneren.my4d.stub.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Runs the app as a person would under Robolectric: the stand-in server started first and the
 * remote config's API address pointed at it, the manifest's launcher started, and each screen the
 * app then starts followed.
 */
object AppRun {
    val server: StandInServer by lazy {
        StandInServer().start().also {
            System.setProperty(
                "remoteconfig.app_config",
                """{"protocols":{"normal":"http://"},"domain":{"normal":"127.0.0.1:${it.port}/"},"api_version":{"normal":"v1.0.0"}}""",
            )
        }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the launcher activity with the stand-in running, and lets it settle. */
    fun launch(): Activity {
        server
        // The person answers the notification-permission question with "allow".
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The error-log endpoint setting points at the stand-in too.
        ErrorTrackerConfig.apiEndpoint = "http://127.0.0.1:${server.port}"
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** Runs the main looper until the app's calls to the server have come back. */
    fun settle(rounds: Int = 40) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    /** Follows the screens that [activity] started, to the last one. */
    fun follow(activity: Activity): Activity {
        var current = activity
        while (true) {
            val next = shadowOf(current).nextStartedActivity ?: return current
            if (next.component == null) return current
            current = start(next)
        }
    }

    /** Every text the screen shows. */
    fun texts(activity: Activity): List<String> = ArrayList<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return File("target/screenshots/$name.png").apply {
            parentFile.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
