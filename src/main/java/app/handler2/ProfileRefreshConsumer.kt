/*
 * Posts a terms click for kind 0. Any other kind shows loading and fetches the profile from
 * AccountApi, handing success and failure to handlers built with the view model. value is ignored.
 */
package app.handler2

import app.account.ActionResponseHandler
import app.account.ResultHandler
import app.api.AccountApi
import app.base.BaseViewModel
import app.base.LoadState
import app.network.ApiClient
import app.functions.ValueConsumer

// kind selects which settings action this consumer performs
class ProfileRefreshConsumer(val target: SettingViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        if (this.kind != 0) {
            val viewModel = this.target
            viewModel.loadState.post(LoadState.DISPLAY_LOADING)
            // The same fresh tag goes to ApiClient.create and launchRequest. Unlike the version
            // request, loadingUse is true here.
            val uniqueTag = BaseViewModel.generateUniqueTag()
            viewModel.launchRequest(
                service = ApiClient.create(AccountApi::class.java, uniqueTag, 60L).getProfile(),
                dataCallback = ActionResponseHandler(viewModel, 14),
                failedHandler = ResultHandler(viewModel, 11),
                loadingUse = true,
                uniqueTag = uniqueTag,
            )
        } else {
            this.target.termsClicked.post(Unit)
        }
    }
}
