/*
 * Serves two main-screen actions chosen by eventType, each switching the current screen and
 * rebuilding the tab menus only when the target tab is not already current. Kind 0 goes to the
 * wallet tab. Any other kind goes to the login tab when the incoming event asks for
 * NAVIGATE_LOGIN.
 */
package app.handler2

import app.core.ActionType
import app.model.OpenType
import app.functions.ValueConsumer
import com.evneren.my4d.manager.ActionEvent

class MainLoginConsumer(private val viewModel: MainViewModel, private val eventType: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (eventType) {
            0 -> {
                // The guard keeps a repeated action from rebuilding all six tab models and their
                // fragments.
                if (viewModel.currentScreen.value() != OpenType.WALLET) {
                    viewModel.currentScreen.accept(OpenType.WALLET)
                    viewModel.updateMenus()
                }
            }
            else -> {
                // The value must be an ActionEvent here, or the cast throws. Actions other than
                // NAVIGATE_LOGIN are ignored.
                when ((value as ActionEvent).action) {
                    ActionType.NAVIGATE_LOGIN -> {
                        if (viewModel.currentScreen.value() != OpenType.LOGIN) {
                            viewModel.currentScreen.accept(OpenType.LOGIN)
                            viewModel.updateMenus()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
