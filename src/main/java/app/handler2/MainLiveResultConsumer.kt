/*
 * Serves two main-screen actions chosen by eventType. Kind 0 fires authenticatedEvent when an
 * access token is known, and otherwise sends the user to login with the betting message. Any other
 * kind switches to the live result tab when it is not already current.
 */
package app.handler2

import app.model.OpenType
import app.functions.ValueConsumer

class MainLiveResultConsumer(private val viewModel: MainViewModel, private val eventType: Int) : ValueConsumer<Unit> {
    override fun accept(value: Unit) {
        when (eventType) {
            0 -> {
                // takeIf turns both false and an unset value into null, so only a stored true
                // counts as signed in.
                when (viewModel.hasAccessToken.value().takeIf { it == true }) {
                    null -> viewModel.goToLogin(true)
                    else -> viewModel.authenticatedEvent.accept(Unit)
                }
            }
            else -> {
                if (viewModel.currentScreen.value() != OpenType.LIVE_RESULT) {
                    viewModel.currentScreen.accept(OpenType.LIVE_RESULT)
                    viewModel.updateMenus()
                }
            }
        }
    }
}
