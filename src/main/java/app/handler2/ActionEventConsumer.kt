/*
 * Dispatches one settings-screen action chosen by kind. Kinds 0 and 2 post the change-password or
 * notification click. Kind 1 requests the app version from AccountApi. Any other kind posts a
 * logout click, but only for an ActionEvent whose action is ActionType.DEFAULT.
 */
package app.handler2

import app.account.ResponseHandler2
import app.api.AccountApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionType
import app.network.ApiClient
import app.functions.ValueConsumer
import com.evneren.my4d.manager.ActionEvent

// kind selects which settings action this consumer performs
class ActionEventConsumer(val target: SettingViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (this.kind) {
            0 -> this.target.changePasswordClicked.post(Unit)
            1 -> {
                val viewModel = this.target
                // Loading is posted here by hand, while the request below passes loadingUse =
                // false.
                viewModel.loadState.post(LoadState.DISPLAY_LOADING)
                // The same tag goes to both ApiClient.create and launchRequest.
                val uniqueTag = BaseViewModel.generateUniqueTag()
                viewModel.launchRequest(
                    service = ApiClient.create(AccountApi::class.java, uniqueTag, 60L).getVersion("android"),
                    dataCallback = VersionCallback(viewModel, 0),
                    failedHandler = ResponseHandler2(viewModel, 15),
                    loadingUse = false,
                    uniqueTag = uniqueTag,
                )
            }
            2 -> this.target.notificationClicked.post(Unit)
            else -> {
                // For these kinds, value must be an ActionEvent, or the cast throws
                // ClassCastException.
                val event = value as ActionEvent
                if (event.action == ActionType.DEFAULT) {
                    this.target.logoutClicked.post(Unit)
                }
            }
        }
    }
}
