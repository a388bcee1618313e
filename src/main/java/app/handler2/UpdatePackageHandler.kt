/*
 * Runs after a package choice is posted successfully. It clears selectPackageFlag on the stored
 * user and logs a choose_package tracking event with the currency, country, username and chosen
 * rank id. It then posts UPDATE_HOME on the event bus and fires packageUpdated.
 */
package app.handler2

import app.core.ActionType
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.body.UpdatePackageParam
import com.evneren.my4d.server.response.JsonPostPackage
import com.evneren.my4d.server.response.UserCover

class UpdatePackageHandler(
    private val target: PackageRankViewModel,
    private val updateParams: UpdatePackageParam
) : (JsonPostPackage) -> Unit {

    override fun invoke(it: JsonPostPackage) {
        val userInfo: UserCover? = target.sessionManager.getUserInfo()
        // With no stored user, nothing is cleared and null is passed to setUserInfo.
        userInfo?.selectPackageFlag = false
        target.sessionManager.setUserInfo(userInfo)

        target.appsFlyerManager.apply {
            trackEvent(
                AppsFlyerData(
                    "choose_package",
                    hashMapOf<String, String>().apply {
                        put("my4d_currency", sessionManager.getCurrency())
                        put("my4d_country", sessionManager.getSelectedCountryId())
                        // toString gives the text "null" for a missing user or username.
                        put("my4d_username", sessionManager.getUserInfo()?.username.toString())
                        put("my4d_rank_id", updateParams.rankId.toString())
                    }
                )
            )
        }

        target.eventSubscribeManager.postEvent(ActionEvent(ActionType.UPDATE_HOME))
        target.packageUpdated.accept(Unit)
    }
}
