/*
 * Type 0 turns a Unit signal into homeRefreshedEvent for a logged-in user, or into a login
 * navigation when the token is null or empty. Any other type receives ActionEvents and reloads
 * home data only for a fixed set of action types.
 */
package home

import com.evneren.my4d.manager.ActionEvent
import app.core.ActionType
import app.functions.ValueConsumer

class HomeNavigationConsumer(
    private val viewModel: HomeViewModel,
    private val callbackType: Int
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        when (callbackType) {
            0 -> {
                value as Unit
                if (viewModel.accessTokenSubject.latestValue()?.isNotEmpty() == true) {
                    viewModel.homeRefreshedEvent.emit(Unit)
                } else {
                    viewModel.eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
                }
            }
            else -> {
                // Action types at these positions trigger a reload of the home data
                val ordinal = (value as ActionEvent).action.ordinal
                if (ordinal == 6 || ordinal == 19 || ordinal == 22 || ordinal == 27 || ordinal == 12
                    || ordinal == 13) {
                    viewModel.fetchHome()
                }
            }
        }
    }
}
