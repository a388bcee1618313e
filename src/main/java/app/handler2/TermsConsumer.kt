/*
 * Opens the terms web view for kind 0, with a null url when cmsData is null, and posts a back
 * click for any other kind.
 */
package app.handler2

import app.functions.ValueConsumer
import com.evneren.my4d.R
import com.evneren.my4d.base.BaseWebViewModel

// kind selects which settings action this consumer performs
class TermsConsumer(val target: SettingViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        if (this.kind != 0) {
            this.target.backClicked.post(Unit)
            return
        }
        val viewModel = this.target
        viewModel.webViewOpened.post(BaseWebViewModel(title = R.string.terms_amp_condition, url = viewModel.sessionManager.cmsData?.termsUrl, type = 2))
    }
}
