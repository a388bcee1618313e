/*
 * A view model that only supplies the screen name referral_activity to BaseViewModel.
 */
package app.account

import android.app.Application
import app.base.BaseViewModel
import app.util.ButtonTextHelper

class ReferralActivityViewModel(application: Application) : BaseViewModel(application) {

    override val screenName get() = screenTag

    private val screenTag = "referral_activity"

    init {
        ButtonTextHelper.newRelay<Any>()
    }

}
