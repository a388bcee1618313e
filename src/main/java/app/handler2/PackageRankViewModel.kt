/*
 * Holds the package-rank screen's state in relays and event streams, and loads package info from
 * PackageApi. The response and any failure go to handlers built with this view model. loadPackages
 * posts LOADING before the request starts.
 */
package app.handler2

import android.app.Application
import app.account.ApiResponseCallback
import app.account.ResponseHandler3
import app.api.PackageApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.AppsFlyerManager
import app.core.SessionManager
import app.network.ApiClient
import app.repository.MainRepository
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.GetPackageInfoCover
import com.evneren.my4d.server.response.Package

class PackageRankViewModel(
    application: Application,
    val sessionManager: SessionManager,
    val repository: MainRepository,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    override val screenName: String = "package_rank"

    /**
     * The relays hold the nullable info, the count, a nullable list of nullable packages, and the
     * selected position and rank id. refreshEvent and packageUpdated come from the event factory
     * instead.
     */
    val packageInfo = ButtonTextHelper.createRelay<GetPackageInfoCover?>()
    val packageCount = ButtonTextHelper.createRelay<Int>()
    val packageList = ButtonTextHelper.createRelay<ArrayList<Package?>?>()
    val refreshEvent = ButtonTextHelper.createEventLiveData<Unit>()
    val selectedPosition = ButtonTextHelper.createRelay<Int>()
    val selectedRankId = ButtonTextHelper.createRelay<String>()
    val packageUpdated = ButtonTextHelper.createEventLiveData<Unit>()

    fun loadPackages() {
        loadState.post(LoadState.LOADING)
        val uniqueTag = BaseViewModel.generateUniqueTag()
        // Each call uses a fresh tag for both ApiClient.create and launchRequest. loadingUse is
        // false, since the LOADING state is posted above.
        launchRequest(
            service = ApiClient.create(PackageApi::class.java, uniqueTag, 60L).getPackageInfo(),
            dataCallback = ResponseHandler3(this, 9),
            failedHandler = ApiResponseCallback(this, 8),
            loadingUse = false,
            uniqueTag = uniqueTag
        )
    }
}
