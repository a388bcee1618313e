/*
 * Serves two main-screen actions chosen by eventType. Kind 0 switches the current screen to the
 * live chat tab and rebuilds the tab menus, unless that tab is already current. Any other kind
 * reloads the main data.
 */
package app.handler2

import app.model.OpenType
import app.functions.ValueConsumer

class MainLiveChatConsumer(private val viewModel: MainViewModel, private val eventType: Int) : ValueConsumer<Unit> {
    override fun accept(value: Unit) {
        when (eventType) {
            0 -> {
                if (viewModel.currentScreen.value() != OpenType.LIVECHAT) {
                    viewModel.currentScreen.accept(OpenType.LIVECHAT)
                    viewModel.updateMenus()
                }
            }
            else -> {
                viewModel.loadMainData()
            }
        }
    }
}
