/*
 * Turns a Unit event into an action on a ProfileViewModel: id 0 reloads the profile, and any other
 * id shows the loading state and requests package info, whose ErrorInfo goes to ResponseHandler
 * case 0.
 */
package app.account

import app.base.BaseViewModel
import app.base.LoadState
import app.api.PackageApi
import app.functions.ValueConsumer
import app.network.ApiClient

class ProfileActionConsumer(
    private val target: ProfileViewModel,
    private val actionId: Int
) : ValueConsumer<Unit> {
    override fun accept(value: Unit) {
        when (actionId) {
            0 -> { target.fetchProfile() }
            else -> {
                target.loadState.accept(LoadState.DISPLAY_LOADING)
                // The same key is given both to the created service and to the request.
                val key = BaseViewModel.uniqueTag()
                target.request(
                    ApiClient.createService(PackageApi::class.java, key, 60L).getPackageInfo(),
                    ApiResponseCallbackSecond(target, 1),
                    ResponseHandler(target, 0),
                    false,
                    key
                )
            }
        }
    }
}
