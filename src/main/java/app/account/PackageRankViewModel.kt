package app.account

import android.app.Application
import app.base.BaseViewModel
import com.evneren.my4d.server.response.GetPackageInfoCover
import com.evneren.my4d.server.response.Package
import app.util.ButtonTextHelper
import app.livedata.Relay
import java.util.ArrayList
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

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
    val packageList: Relay<ArrayList<Package?>?> = ButtonTextHelper.newRelay()

    /** The packages of the chosen rank, one tab each. */
    val packageTabs: Relay<ArrayList<Package?>?> get() = packageList

    /** The sheet's lifecycle, its ready event, and the rank name and package info it was opened with. */
    interface Input {
        fun colorS(): LifecycleOwner
        fun eventUnit(): Observable<Unit>
        fun title(): Observable<String>
        fun cover(): Observable<GetPackageInfoCover>
    }

}
