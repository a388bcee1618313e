/*
 * Runs one settings action by kind. Kind 0 fills the screen's initial state from the session
 * manager, kind 1 opens the about-us web view, and any other kind flips the push-notification
 * setting.
 */
package app.handler2

import app.functions.ValueConsumer
import com.evneren.my4d.R
import com.evneren.my4d.base.BaseWebViewModel

// kind selects which settings action this consumer performs
class SettingConsumer(val target: SettingViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (this.kind) {
            0 -> {
                val viewModel = this.target
                // isLoading is true only when the user info has a non-empty access token; null
                // user info gives false.
                viewModel.isLoading.post(!viewModel.sessionManager.userInfo?.accessToken.isNullOrEmpty())
                viewModel.appVersion.post("v1.13.0 (92)")
                viewModel.isNotificationEnabled.post(viewModel.sessionManager.isReceivePushNotification)
            }

            1 -> {
                val viewModel = this.target
                viewModel.webViewOpened.post(
                    BaseWebViewModel(
                        title = R.string.about_us,
                        url = viewModel.sessionManager.cmsData?.aboutUsUrl,
                        type = 2
                    )
                )
            }

            else -> {
                val viewModel2 = this.target
                val sessionManager = viewModel2.sessionManager
                sessionManager.setIsReceivePushNotification(!sessionManager.isReceivePushNotification)
                // The posted value is read back after the write, so the screen shows what the
                // session manager stored.
                viewModel2.isNotificationEnabled.post(viewModel2.sessionManager.isReceivePushNotification)
            }
        }
    }
}
