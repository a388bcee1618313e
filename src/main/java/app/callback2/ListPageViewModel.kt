package app.callback2

import android.app.Application
import app.base.BaseViewModel
import app.livedata.Relay
import app.util.ButtonTextHelper
import base.BaseListAdapter

/**
 * A view model of a page that shows one list: the adapter its screen attached, to which
 * DispatchCallback kind 0 hands each new list.
 */
abstract class ListPageViewModel(application: Application) : BaseViewModel(application) {
    val adapterSubject: Relay<BaseListAdapter> = ButtonTextHelper.newRelay()
}
