/*
 * Type 0 shows each received string, such as the clock text, in marqueeText. Any other type takes
 * a Unit tap and emits walletLoginEvent when the access token is non-empty, or else posts a login
 * navigation.
 */
package home

import com.evneren.my4d.manager.ActionEvent
import app.core.ActionType
import app.functions.ValueConsumer

class HomeEventConsumer(
    private val viewModel: HomeViewModel,
    private val callbackType: Int
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        when (callbackType) {
            0 -> viewModel.marqueeText.emit(value as String)
            else -> {
                value as Unit
                if (viewModel.accessTokenSubject.latestValue()?.isNotEmpty() == true) {
                    viewModel.walletLoginEvent.emit(Unit)
                } else {
                    viewModel.eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
                }
            }
        }
    }
}
