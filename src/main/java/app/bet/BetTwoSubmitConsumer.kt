/*
 * Submits the bet-two form. idx 0 sets LOADING, starts a tagged BetApi fetch, turns loading on and
 * binds a dispatcher to a fresh list, then publishes that list as betList. Any other idx only
 * stores the String it receives as the input.
 */
package app.bet

import app.account.ApiResponseCallbackSecond
import app.account.ResponseHandler
import app.api.BetApi
import app.base.BaseViewModel
import app.base.LoadState
import app.network.ApiClient
import app.functions.ValueConsumer
import io.reactivex.rxjava3.core.Observable as EventStream
import com.evneren.my4d.module.bet.model.BetTwoModel
import java.util.ArrayList
import app.dispatch.ResultDispatcher
import app.dispatch.UiActionDispatcher

class BetTwoSubmitConsumer(private val idx: Int, private val viewModel: BetTwoViewModel) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            0 -> {
                value as Unit
                viewModel.loadState.accept(LoadState.LOADING)
                val tag = BaseViewModel.newUniqueTag()
                // The same tag names both the service and the request, with
                // ApiResponseCallbackSecond(viewModel, 7) and ResponseHandler(viewModel, 6) as its
                // callbacks.
                viewModel.request(ApiClient.createService(BetApi::class.java, tag, 60L).fetch(), ApiResponseCallbackSecond(viewModel, 7), ResponseHandler(viewModel, 6), false, tag)
                viewModel.setLoading(true)
                val copy = ArrayList<BetTwoModel>()
                val lastInput = viewModel.inputText.value
                // A null or empty input binds a one-item Unit stream to UiActionDispatcher(5,
                // ...); otherwise the inputText stream itself is bound to ResultDispatcher(6,
                // ...), and both receive the same copy list.
                if (lastInput.isNullOrEmpty()) {
                    viewModel.bind(EventStream.just(Unit), UiActionDispatcher(5, copy, viewModel))
                } else {
                    viewModel.bind(viewModel.inputText, ResultDispatcher(6, copy, viewModel))
                }
                // betList receives the very list instance the dispatcher was given, not a copy of
                // it.
                viewModel.betList.accept(copy)
            }
            else -> viewModel.setInput(value as String)
        }
    }
}
