/*
 * Acts on a BottomDialogWebFragment by kind. Kind 0 emits the selected history's custom round data
 * when it has any, and otherwise sends cancelReBuy for the selected history's id. Kind 1 logs and
 * then emits the copy text. Any other kind stores the value, which must be an Int, as the selected
 * position.
 */
package app.payment

import app.account.ApiResponseCallback
import app.account.ResponseHandler3 as SuccessResponseHandler
import app.api.BetApi
import app.base.BaseViewModel
import app.base.LoadState
import app.functions.ValueConsumer
import app.network.ApiClient
import com.evneren.my4d.server.body.ReBuyCancelBetParam

class ReBuyConsumer(val viewModel: BottomDialogWebFragment, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val historyData = viewModel.selectedHistory.value
                if (!historyData?.customRoundData.isNullOrEmpty()) {
                    // selectedHistory is read again here, and if it or its round data is null at
                    // this point the call returns without emitting.
                    viewModel.customRoundDataEvent.accept(viewModel.selectedHistory.value?.customRoundData ?: return)
                } else {
                    viewModel.loadState.accept(LoadState.DISPLAY_LOADING)

                    val param = ReBuyCancelBetParam(null)
                    // With no selected history the param is sent with a null id.
                    param.id = viewModel.selectedHistory.value?.id

                    val currentTag = BaseViewModel.generateUniqueTag()
                    viewModel.request(
                        ApiClient.createService(BetApi::class.java, currentTag, 180L).cancelReBuy(param),
                        SuccessResponseHandler(viewModel, 11),
                        ApiResponseCallback(viewModel, 13),
                        false,
                        currentTag
                    )
                }
            }
            1 -> {
                viewModel.copyText.value?.let { 
                    // The copy is logged before it is emitted, and a null copyText skips both.
                    viewModel.appsFlyerManager.tracker.logEvent(it, "COPY_BET_TWO_INPUT")
                }
                viewModel.copyText.value?.let(viewModel.copyEvent::accept)
            }
            else -> {
                viewModel.selectedPosition.accept(value as Int)
            }
        }
    }
}
