/*
 * Holds relays for strings, flags, affiliate links and app postbacks, and postbackEvent and
 * shouldFetchLatestFlag return the postback and flag relays. initSession gives the Branch session
 * builder the activity's intent data and a DispatchCallback made from this manager and 26, then
 * calls init.
 */
package app.core

import android.content.Context
import app.base.BaseActivity
import app.callback2.DispatchCallback
import com.evneren.my4d.module.authenticate.model.AffiliateLinkModel
import com.evneren.my4d.module.authenticate.model.AppPostbackModel
import app.util.ButtonTextHelper
import app.util.Logger2
import io.branch.referral.Branch
import app.livedata.Relay

class BranchManager(
    val context: Context,
    sessionManager: SessionManager,
) {
    val stringRelay: Relay<String> = ButtonTextHelper.createRelay()
    val flagRelay: Relay<Boolean> = ButtonTextHelper.createRelay()
    val affiliateLinkRelay: Relay<AffiliateLinkModel> = ButtonTextHelper.createRelay()
    val postbackRelay: Relay<AppPostbackModel> = ButtonTextHelper.createRelay()
    val postbackEvent: Relay<AppPostbackModel> get() = postbackRelay
    val shouldFetchLatestFlag: Relay<Boolean> get() = flagRelay

    fun initSession(activity: BaseActivity) {
        // Any exception from building or starting the session is logged with its message and not
        // rethrown.
        try {
            var builder =
                Branch.sessionBuilder(activity)
            builder.withCallback(DispatchCallback(this, 26))
            builder.withData(activity.intent.data)
            builder.init()

        } catch (e: Exception) {
            Logger2.log("branch catch error:", null, 6, e.message)
        }
    }
}
