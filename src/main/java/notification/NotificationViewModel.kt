package notification

import android.app.Application
import app.base.BaseViewModel
import app.core.ActionEventBus
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.base.SpinnerProviderModel
import com.evneren.my4d.base.SpinnerProviderModelListData

/**
 * The notifications screen: the list shown, and the provider item picked from it (its model, title,
 * selected position and entries).
 */
class NotificationViewModel(
    application: Application,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {
    override val screenName = "notification"

    val notificationList: Relay<ArrayList<Any?>> = ButtonTextHelper.newRelay()
    val notiAdapter: Relay<SpinnerProviderModel> = ButtonTextHelper.newRelay()
    val navigatorId: Relay<String> = ButtonTextHelper.newRelay()
    val unreadCount: Relay<Int> = ButtonTextHelper.newRelay()
    val numberOfPages: Relay<ArrayList<SpinnerProviderModelListData?>?> = ButtonTextHelper.newRelay()
}
