package app.base

import android.app.Application
import app.livedata.EventLiveData
import app.util.ButtonTextHelper

/**
 * A view model of a list screen: the positions of the items clicked and long-clicked.
 */
abstract class ListViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val itemClickEvent: EventLiveData<Int> = ButtonTextHelper.createEventLiveData()

    @JvmField
    val itemLongClickEvent: EventLiveData<Int> = ButtonTextHelper.createEventLiveData()
}
