/*
 * Starts one of three activities from SettingActivity each time a value is emitted, and ignores
 * the value itself. kind 0 opens ContactUsActivity, kind 1 opens ChangeDisplayFontSizeActivity,
 * and every other kind opens ChangeLanguageActivity.
 */
package app.callback

import android.content.Intent

import com.evneren.my4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.my4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity

class SettingScreenNavigator(
    val target: SettingActivity,
    val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                target.apply {
                    // No extras are added, so each screen opens from a bare Intent that carries no
                    // data from the emission.
                    val intent = Intent(activityContext(), ContactUsActivity::class.java)
                    startActivity(intent)
                }
            }

            1 -> {
                target.apply {
                    val intent = Intent(activityContext(), ChangeDisplayFontSizeActivity::class.java)
                    startActivity(intent)
                }
            }

            else -> {
                target.apply {
                    val intent = Intent(activityContext(), ChangeLanguageActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }
}
