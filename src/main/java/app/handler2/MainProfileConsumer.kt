/*
 * Serves two main-screen actions chosen by eventType. Kind 0 switches to the profile tab when it
 * is not already current. Any other kind refreshes hasAccessToken from the stored user and reloads
 * the main data.
 */
package app.handler2

import app.model.OpenType
import app.functions.ValueConsumer

class MainProfileConsumer(private val viewModel: MainViewModel, private val eventType: Int) : ValueConsumer<Unit> {
    override fun accept(value: Unit) {
        when (eventType) {
            0 -> {
                if (viewModel.currentScreen.value() != OpenType.PROFILE) {
                    viewModel.currentScreen.accept(OpenType.PROFILE)
                    viewModel.updateMenus()
                }
            }
            else -> {
                val userInfo = viewModel.sessionManager.getUserInfo()
                // This is true only for a stored user whose token is non-null and non-empty; a
                // missing user or an empty token gives false.
                viewModel.hasAccessToken.accept((userInfo?.accessToken?.isNotEmpty() == true))
                viewModel.loadMainData()
            }
        }
    }
}
