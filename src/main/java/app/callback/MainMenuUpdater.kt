/*
 * Updates one bottom-menu tab each time a MainMenuModel is emitted. It tints the tab's icon and
 * text, sets the divider's visibility from isSelected, and then asks the activity to show the
 * matching fragment. kind is fixed when the object is built and picks either the live result views
 * or the wallet views.
 */
package app.callback

import android.graphics.PorterDuff

import com.evneren.my4d.module.main.model.MainMenuModel
import com.evneren.my4d.module.main.ui.activity.MainActivity

import app.util.toVisibility

import app.ui.binding.GridSlotsBinding

/**
 * `kind` 0 drives the live result tab, and any other value drives the wallet tab.
 */
class MainMenuUpdater(
    val binding: GridSlotsBinding,
    val target: MainActivity,
    val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                // The payload must be a MainMenuModel. Any other value, or null, makes the cast
                // throw ClassCastException out of accept.
                it as MainMenuModel

                binding.liveResultIcon.setColorFilter(
                    it.iconColor,
                    PorterDuff.Mode.SRC_IN
                )

                binding.liveResultText.setTextColor(it.textColor)
                binding.liveResultDivider.visibility = it.isSelected.toVisibility(true)

                target.showMenuFragment(it)
            }

            else -> {
                it as MainMenuModel

                binding.walletIcon.setColorFilter(it.iconColor, PorterDuff.Mode.SRC_IN)

                binding.walletText.setTextColor(it.textColor)
                binding.walletDivider.visibility = it.isSelected.toVisibility(true)

                target.showMenuFragment(it)
            }
        }
    }
}
