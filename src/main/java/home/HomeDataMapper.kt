/*
 * Maps home API responses to view-model updates, chosen by callbackType, and always returns Unit.
 * Type 0 forwards partnership lists. Any other type treats the response as drawer navigation data:
 * it pushes products, stores the other-URL list as JSON in shared preferences, and refreshes the
 * wallet silently when a token exists. It then uses dates stored in preferences to decide whether
 * to open today's daily check-in sheet and the announcements.
 */
package home

import com.evneren.my4d.base.BottomDialogWebViewModel
import com.evneren.my4d.server.response.JsonDrawerNavData
import com.evneren.my4d.server.response.JsonPartnership
import json.GsonProvider
import util.DateHelper
import app.util.Logger2
import java.util.Calendar

class HomeDataMapper(
    private val viewModel: HomeViewModel,
    private val callbackType: Int
) : Function1<Any, Any> {

    override fun invoke(response: Any): Any {
        return when (callbackType) {
            0 -> {
                response as JsonPartnership
                response.data?.partnerships?.let { viewModel.partnershipsEvent.emit(it) }
                Unit
            }
            else -> {
                response as JsonDrawerNavData
                val sessionManager = viewModel.sessionManager
                response.data?.let { data ->
                    data.drawerNavList?.let { drawerNavList ->
                        drawerNavList.products?.let { viewModel.products.emit(it) }
                        val otherUrls = drawerNavList.others
                        // Runs only when both data and drawerNavList are present; otherwise the
                        // stored URL list is left as it was.
                        sessionManager.sharedPreference.put(GsonProvider.get().toJson(otherUrls), "OTHER_URL")
                        Logger2.log("otherUrl: ", null, 6, sessionManager.getOtherUrls())
                    }
                }
                // A token that is present but empty still triggers this refresh; silent means no
                // LOADING state is shown.
                if (viewModel.accessTokenSubject.latestValue() != null) {
                    viewModel.refreshWallet(true)
                }
                val today = DateHelper.format(Calendar.getInstance().time, "dd-MMM-yyyy")
                val isLoggedIn = viewModel.accessTokenSubject.latestValue()?.isNotEmpty() == true
                if (isLoggedIn) {
                    val sp = sessionManager.sharedPreference
                    // Daily check-in is offered at most once per day
                    val toDoNothing = today == (sp.get("", "DATE_FOR_DAILY_CHECK_IN") as String?) &&
                            (sp.get(false, "SHOWN_DAILY_CHECK_IN") as Boolean)
                    if (!toDoNothing) {
                        val userInfo = sessionManager.getUserInfo()
                        // A null user info passes this check; a true selectPackageFlag leaves the
                        // stored date and flag untouched.
                        if (userInfo?.selectPackageFlag != true) {
                            sp.put(today, "DATE_FOR_DAILY_CHECK_IN")
                            sessionManager.sharedPreference.put(false, "SHOWN_DAILY_CHECK_IN")
                            sessionManager.getOtherUrls().find { it?.key == "daily_checkin_attendance_url" }?.url?.let {
                                viewModel.bottomDialogEvent.emit(BottomDialogWebViewModel(true, it))
                            }
                        }
                    }
                }
                viewModel.homeCover.latestValue()?.announcements?.let { announcements ->
                    if (announcements.isNotEmpty()) {
                        val currentDate = DateHelper.format(Calendar.getInstance().time, "dd-MMM-yyyy")
                        val sp = sessionManager.sharedPreference
                        val lastDate = sp.get("", "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT") as String
                        if (lastDate == currentDate) {
                            val shown = sp.get(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT") as Boolean
                            // return@let leaves only this lambda, so the mapper still returns Unit
                            // without emitting.
                            if (shown) return@let
                        }
                        sp.put(currentDate, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                        sp.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                        viewModel.announcementsEvent.emit(announcements)
                    }
                }
                Unit
            }
        }
    }
}
