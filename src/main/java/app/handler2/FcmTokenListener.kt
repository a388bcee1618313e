/*
 * Serves two roles for the settings view model. As a consumer, kind 0, 1 or any other posts the
 * about, update or language click. As the completion listener of a Firebase token fetch, it saves
 * the token and sends it to the server through AccountApi.updateFcmToken. onComplete never reads
 * kind.
 */
package app.handler2

import app.account.ApiResponseCallback
import app.api.AccountApi
import app.base.BaseViewModel
import app.base.LoadState
import app.network.ApiClient
import app.functions.ValueConsumer
import com.evneren.my4d.server.body.UpdateFcmParams
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// kind selects which settings action this consumer performs
class FcmTokenListener(val target: SettingViewModel, val kind: Int) : ValueConsumer<Any>, OnCompleteListener<String> {
    override fun accept(value: Any) {
        when (this.kind) {
            0 -> this.target.aboutClicked.post(Unit)
            1 -> this.target.updateClicked.post(Unit)
            else -> this.target.languageClicked.post(Unit)
        }
    }

    override fun onComplete(task: Task<String>) {
        val viewModel = this.target
        val sessionManager = viewModel.sessionManager
        if (task.isSuccessful) {
            // The token is stored first and then read back from the session manager into params,
            // so the request sends the stored value.
            sessionManager.setFcmToken(task.result)
            viewModel.loadState.post(LoadState.DISPLAY_LOADING)
            val params = UpdateFcmParams(null)
            params.fcmToken = sessionManager.fcmToken
            val uniqueTag = BaseViewModel.generateUniqueTag()
            viewModel.launchRequest(
                service = ApiClient.create(AccountApi::class.java, uniqueTag, 60L).updateFcmToken(params),
                dataCallback = ApiResponseCallback(viewModel, 9),
                failedHandler = VersionCallback(viewModel, 1),
                loadingUse = true,
                uniqueTag = uniqueTag,
            )
        } else {
            // A missing exception or message becomes the text "null" through toString().
            viewModel.fcmErrorMessage.post(task.exception?.message.toString())
        }
    }
}
