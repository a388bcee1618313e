package com.evneren.my4d

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.errortracker.ErrorTrackerConfig
import org.robolectric.RuntimeEnvironment
import com.evneren.my4d.stub.StandInServer
import io.branch.referral.Branch
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.TimeZone
import javax.net.ssl.HttpsURLConnection

/**
 * Runs the app as a person would under Robolectric: the stand-in server started first and the
 * remote config's API address pointed at it, the manifest's launcher started, and each screen the
 * app then starts followed.
 */
object AppRun {
    val server: StandInServer by lazy { StandInServer().start() }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the launcher activity (or the one that opens [link]) with the stand-in running, and lets it settle. */
    fun launch(link: Uri? = null): Activity {
        // Each Robolectric sandbox has its own server, while these settings are one per JVM: they point at this one at each launch.
        System.setProperty(
            "remoteconfig.app_config",
            """{"protocols":{"normal":"http://"},"domain":{"normal":"127.0.0.1:${server.port}/"},"api_version":{"normal":"v1.0.0"}}""",
        )
        // The Branch SDK calls its service over https only: the stand-in's certificate is trusted.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.sslContext.socketFactory)
        // The phone keeps the service's time (the stand-in's zone): the days the app asks for are the server's days.
        TimeZone.setDefault(TimeZone.getTimeZone(server.state.zone))
        // The person answers the notification-permission question with "allow".
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The error-log endpoint setting points at the stand-in too.
        ErrorTrackerConfig.apiEndpoint = "http://127.0.0.1:${server.port}"
        // Branch starts as in a new process (the SDK's singleton outlives a test), its service address at the stand-in.
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        Branch.setAPIUrl(server.httpsUrl)
        Branch.setCDNBaseUrl(server.httpsUrl)
        Branch.getAutoInstance(app)
        // Rx's schedulers start afresh too: an earlier test's timers (its home banner carousel) would go on moving its
        // screen, and each move's animation moves the shared clock that this test's messages time out by.
        Schedulers.shutdown()
        Schedulers.start()
        // So does Material's snackbar manager: an earlier test's last snackbar stayed current, and this test's first message
        // waited for its dismissal on that test's screen.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        val intent = link?.let { Intent(Intent.ACTION_VIEW, it).setPackage(app.packageName) }
            ?.apply { component = app.packageManager.resolveActivity(this, 0)!!.activityInfo.run { ComponentName(packageName, name) } }
        return start(intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** Runs the main looper until the app's calls to the server have come back (longer while the server is still answering). */
    fun settle(rounds: Int = 40) {
        var left = rounds + 200
        while (left-- > 0 && (left >= 200 || server.answering.get() > 0 || System.nanoTime() - server.lastAnswer < 250_000_000)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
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

    /** Taps [view] as a person would: it must be shown, have a size, be enabled and say what it is. */
    fun tap(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0) { "not seen: $view (${view.width}x${view.height})" }
        check(view.isEnabled) { "disabled: $view" }
        check(says(view)) { "says nothing: $view" }
        view.performClick()
        settle()
    }

    /** Types into [field] as a person would: shown, with a size and a hint or text that says what it is for. */
    fun type(field: TextView, text: String) {
        check(field.isShown && field.width > 0 && field.height > 0) { "not seen: $field" }
        check(!field.hint.isNullOrBlank() || !field.contentDescription.isNullOrBlank()) { "no hint: $field" }
        field.text = text
    }

    /** Taps the options-menu item [id] where a person finds it: on the screen's shown toolbar, with a title. */
    fun tapMenu(activity: Activity, id: Int) {
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        check(toolbar != null && toolbar.isShown && toolbar.height > 0) { "no toolbar on $activity" }
        val item = toolbar.menu.findItem(id)
        check(item != null && item.isVisible && !item.title.isNullOrBlank()) { "menu item not shown: $item" }
        shadowOf(activity).clickMenuItem(id)
        settle()
    }

    private fun says(view: View): Boolean =
        !view.contentDescription.isNullOrBlank() || (view is TextView && (!view.text.isNullOrBlank() || !view.hint.isNullOrBlank())) ||
            (view is ViewGroup && (0 until view.childCount).any { view.getChildAt(it).isShown && says(view.getChildAt(it)) })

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
