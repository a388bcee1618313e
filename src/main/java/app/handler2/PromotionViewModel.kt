package app.handler2

import android.app.Application
import app.base.BaseViewModel
import app.core.ActionEventBus
import app.repository.MainRepository
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.PromotionCover

/**
 * Holds promotion state only: a relay for the list and an event stream for messages. It starts no
 * requests itself.
 */
class PromotionViewModel(
    application: Application,
    val repository: MainRepository,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    override val screenName: String = "promotion"
    val promotionList = ButtonTextHelper.createRelay<ArrayList<PromotionCover>?>()
    val selectedValue = ButtonTextHelper.createRelay<String>()

}
