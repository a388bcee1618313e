/*
 * Handles setting-screen emissions for SettingActivity. The emitted value is ignored, and kind
 * alone decides the action: kind 0 opens a delete-account confirmation dialog, and any other kind
 * starts HowToEarnActivity.
 */
package app.callback

import android.content.Intent

import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.module.bet.ui.activity.HowToEarnActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity

import app.util.show
import app.bridge2.DependencyGraphBuilder

class SettingDialogHandler(
    val target: SettingActivity,
    val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                target.apply {
                    // Both the title and the confirm button use the delete_account string.
                    val model = CommonDialogModel(
                        getString(R.string.delete_account),
                        getString(R.string.are_you_sure_want_to_delete_account),
                        getString(R.string.delete_account),
                        getString(R.string.cancel),
                        R.drawable.delete,
                        true
                    )
                    // The dialog's answer is handled by a DependencyGraphBuilder built with this
                    // activity. This branch only shows the dialog.
                    supportFragmentManager.show(model, DependencyGraphBuilder(this, 3))
                }
            }

            else -> {
                target.apply {
                    val intent = Intent(activityContext(), HowToEarnActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }
}
