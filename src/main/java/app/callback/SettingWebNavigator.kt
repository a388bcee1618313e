/*
 * Launches activities from SettingActivity based on kind. kind 0 opens a web page described by the
 * emitted BaseWebViewModel, kind 1 opens CustomAppNameAndIconActivity, and every other kind opens
 * ChangePasswordActivity and ignores the value.
 */
package app.callback

import android.content.Intent

import com.evneren.my4d.base.BaseWebViewActivity
import com.evneren.my4d.base.BaseWebViewModel
import com.evneren.my4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.my4d.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity

class SettingWebNavigator(
    val target: SettingActivity,
    val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                target.apply {
                    // Only kind 0 reads the emitted value. It must be a BaseWebViewModel, or the
                    // cast throws ClassCastException.
                    it as BaseWebViewModel
                    val intent = Intent(activityContext(), BaseWebViewActivity::class.java).apply {
                        // url and titleId travel as the URL and TITLE_ID extras of the Intent.
                        this.putExtra("URL", it.url)
                        this.putExtra("TITLE_ID", it.titleId)
                    }
                    startActivity(intent)
                }
            }

            1 -> {
                target.apply {
                    val intent = Intent(activityContext(), CustomAppNameAndIconActivity::class.java)
                    startActivity(intent)
                }
            }

            else -> {
                target.apply {
                    val intent = Intent(activityContext(), ChangePasswordActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }
}
