/*
 * Serves three main-screen actions chosen by eventType: kind 0 passes the value on as a screen
 * request, kind 1 fires resetEvent, and any other kind sends the user to login without a message.
 */
package app.handler2

import app.model.OpenType
import app.functions.ValueConsumer

class MainResultConsumer(private val viewModel: MainViewModel, private val eventType: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (eventType) {
            0 -> {
                // The value must be an OpenType here, or the cast throws.
                viewModel.screenRequest.accept(value as OpenType)
            }
            1 -> {
                viewModel.resetEvent.accept(Unit)
            }
            else -> {
                viewModel.goToLogin(false)
            }
        }
    }
}
