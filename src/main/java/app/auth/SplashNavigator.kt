package app.auth

import android.content.Intent
import app.functions.ValueConsumer
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.server.response.JsonGetVersion
import kotlin.Unit

/**
 * Consumer for the splash screen: [kind] 0 hands a received app version to
 * the activity, any other kind opens the register screen in a new task.
 */
class SplashNavigator(
    val activity: CustomSplashScreenActivity,
    val kind: Int,
) : ValueConsumer<Any?> {

    override fun accept(data: Any?) {
        when (kind) {
            0 -> {
                val it = data as JsonGetVersion
                val versionData = it.data
                // A version response without data is dropped, so handleAppVersion is never called
                // with null.
                if (versionData != null) {
                    activity.handleAppVersion(versionData)
                }
            }
            else -> {
                val it = data as Unit
                val intent = Intent(activity.getActivityContext(), RegisterActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes the splash and every other activity in
                // the task, so pressing back does not return to them.
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("BOOLEAN", true)
                activity.startActivity(intent)
            }
        }
    }
}
