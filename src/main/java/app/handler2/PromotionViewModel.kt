package app.handler2

import app.callback2.CallbackDispatcher
import com.evneren.my4d.manager.ActionEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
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
    val promotionList = ButtonTextHelper.createRelay<ArrayList<PromotionCover>>()
    val selectedValue = ButtonTextHelper.createRelay<String>()

    /** A load failure's message, which the promotions screen shows. */
    val resultError get() = errorMessage

    fun <T : Any> bindEvent(observable: Observable<T>, consumer: Consumer<in T>) = subscribe(observable, consumer)

    /** Loads the promotions (CallbackDispatcher 7: PackageApi.getPromotionList). */
    fun getPromotionList() = CallbackDispatcher(this, 7).accept(Unit)

    /** An app event: a selected promotion's text goes to selectedValue (ActionDispatcher 8). */
    fun onAppEvent(event: ActionEvent) = ActionDispatcher(this, 8).accept(event)

}
