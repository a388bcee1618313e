package app.account

import android.app.Application
import app.base.BaseViewModel
import com.evneren.my4d.server.response.GetPackageInfoCover
import com.evneren.my4d.server.response.Package
import app.util.ButtonTextHelper
import app.livedata.Relay
import java.util.ArrayList

class PackageRankViewModel(
    application: Application,
    ): BaseViewModel(application) {

    /**
     * Returns the private property below, because Kotlin lets a function and a property share one
     * name.
     */

    override val screenName = "package_rank"
    val packageName: Relay<String?> = ButtonTextHelper.newRelay()
    val packageInfo: Relay<GetPackageInfoCover?> = ButtonTextHelper.newRelay()
    val packageList: Relay<ArrayList<Package>?> = ButtonTextHelper.newRelay()
}
