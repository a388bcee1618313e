/*
 * Opens the privacy-policy web view for kind 0 and posts a rating click for any other kind; value
 * is ignored.
 */
package app.handler2

import app.functions.ValueConsumer
import com.evneren.my4d.R
import com.evneren.my4d.base.BaseWebViewModel

// kind selects which settings action this consumer performs
class PrivacyConsumer(val target: SettingViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        if (this.kind != 0) {
            this.target.ratingClicked.post(Unit)
            return
        }
        val viewModel = this.target
        // A null cmsData gives a null url in the web view model.
        viewModel.webViewOpened.post(BaseWebViewModel(
            title = R.string.privacy_policies, url = viewModel.sessionManager.cmsData?.privacyUrl, type = 2))
    }
}
