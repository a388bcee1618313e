/*
 * Runs one of many screen-specific reactions to an emitted value, chosen by the integer type fixed
 * at construction. Each branch casts target to the class it expects. Where a branch reads the
 * value, it also casts o to the matching response or error type, so a mismatched pair fails with
 * ClassCastException. Most branches push data into the target's relays, forward errors to
 * handleError or post bus events, and return Unit. Type 20 returns a String, and any type outside
 * 0 to 20 treats target as a function taking ErrorInfo.
 */
package app.account

import com.jakewharton.rxrelay3.PublishRelay
import android.content.Intent
import app.auth2.SplashViewModel
import app.base.BaseViewModel
import app.base.LoadState
import app.bet.CyraDexViewModel2
import app.bet.BetThreeViewModel
import app.bet.BetTwoViewModel
import app.core.ActionType
import app.dialog.WebViewBottomSheet
import com.facebook.common.internal.Preconditions as Checks
import app.handler2.BlogViewModel
import app.handler2.LiveChatViewModel
import app.handler2.PromotionViewModel
import app.handler2.SettingViewModel
import app.network.ApiClient
import app.payment.BetDetailViewModel
import app.payment.DepositViewModel
import app.payment.PaymentViewModel
import app.payment.WithdrawViewModel
import app.service.HomeService
import app.util.NumberFormatter
import com.evneren.my4d.base.BaseWebViewActivity
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.response.JsonAllBlog
import com.evneren.my4d.server.response.JsonCheckOrder
import com.evneren.my4d.server.response.JsonDepositMasterData
import com.evneren.my4d.server.response.JsonGetProfile
import com.evneren.my4d.server.response.JsonHome
import com.evneren.my4d.server.response.JsonReferral
import com.facebook.imagepipeline.core.ImagePipelineFactory
import home.HomeDataMapper
import home.HomeErrorConsumer
import home.HomeViewModel

/**
 * Target and type never change, so one instance always runs the same branch wherever a function
 * from value to result is expected.
 */
class ActionResponseHandler(val target: Any?, val type: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (type) {
            0 -> {
                val viewModel = target as EditProfileViewModel
                val info = o as ErrorInfo
                // The dob error is written only when handleError returns true and the error body
                // is present.
                if (viewModel.handleError(info, true)) {
                    info.error?.let { error ->
                        BaseViewModel.setFieldError(viewModel.firstNameValidation, error.dob)
                    }
                }
                Unit
            }
            1 -> {
                val viewModel = target as ReferralViewModel
                val referral = o as JsonReferral
                // A response with null data pushes nothing, so the relay keeps its previous value.
                referral.data?.let { viewModel.referralData.accept(it) }
                Unit
            }
            2 -> {
                val viewModel = target as ProfileViewModel
                val profile = o as JsonGetProfile
                profile.data?.user?.let { viewModel.userData.accept(it) }
                profile.data?.social?.let { viewModel.social.accept(it) }
                // Unlike user and social, the bank list always gets a value; missing banks become
                // an empty list, so observers see the list cleared.
                viewModel.bankList.accept(profile.data?.userBanks ?: ArrayList())
                Unit
            }
            3 -> {
                val viewModel = target as RenameUsernameViewModel
                // The response itself is ignored; only the bus event is posted.
                viewModel.eventSubscribeManager.post(ActionEvent(ActionType.REFRESH_REFERRAL_LIST))
                Unit
            }
            4 -> {
                val viewModel = target as SplashViewModel
                viewModel.errorEvent.accept(Unit)
                Unit
            }
            5 -> {
                val activity = target as HowToBetActivity
                activity.finish()
                Unit
            }
            6 -> {
                val viewModel = target as CyraDexViewModel2
                val info = o as ErrorInfo
                // The result of handleError is not used, and the same holds for types 12, 13, 16
                // and 18.
                viewModel.handleError(info, true)
                Unit
            }
            7 -> {
                val viewModel = target as BetTwoViewModel
                val order = o as JsonCheckOrder
                val amount = order.data?.doubleAmount?.let {
                    // The amount is formatted with the session's currency, and the let yields null
                    // when data or its amount is absent.
                    NumberFormatter.format(viewModel.sessionManager.getCurrency(), 14, it)
                }
                viewModel.totalAmount.accept(amount.toString())
                Unit
            }
            8 -> {
                val viewModel = target as BetThreeViewModel
                val info = o as ErrorInfo
                if (viewModel.handleError(info, false)) {
                    info.error?.let { error ->
                        val builder = StringBuilder()
                        // Each list gives only its first message, and the first two end with a
                        // newline. For example, productId [A] with general [B] gives A, newline,
                        // B, and an error with none of them sends an empty string.
                        error.productId?.firstOrNull()?.let { builder.append(it + "\n") }
                        error.provider?.firstOrNull()?.let { builder.append(it + "\n") }
                        error.general?.firstOrNull()?.let { builder.append(it) }
                        viewModel.errorMessage.accept(builder.toString())
                    }
                }
                Unit
            }
            9 -> {
                val dialog = target as WebViewBottomSheet
                // The URL is read from eventProduct's current value at this moment and may be
                // absent.
                val intent = Intent(dialog.requireBaseContext(), BaseWebViewActivity::class.java)
                intent.putExtra("URL", dialog.eventProduct.value?.url)
                dialog.startActivity(intent)
                // dismissAllowingStateLoss lets the dismissal go through even if the dialog's
                // state has already been saved.
                dialog.dismissAllowingStateLoss()
                Unit
            }
            10 -> {
                val viewModel = target as HomeViewModel
                val home = o as JsonHome
                home.data?.let { viewModel.homeCover.accept(it) }
                // The cover is published and the state set to LOADING before the follow-up content
                // request starts.
                viewModel.loadingState.accept(LoadState.LOADING)
                // The same tag goes both to ApiClient.create and to request.
                val uniqueTag = BaseViewModel.createUniqueTag()
                viewModel.request(
                    ApiClient.create(HomeService::class.java, uniqueTag, 60L).getHomeContent(),
                    HomeDataMapper(viewModel, 1), HomeErrorConsumer(viewModel, 1), false, uniqueTag
                )
                Unit
            }
            11 -> {
                val viewModel = target as BlogViewModel
                val blog = o as JsonAllBlog
                blog.data?.let { viewModel.allBlogCover.accept(it) }
                Unit
            }
            12 -> {
                val viewModel = target as LiveChatViewModel
                val info = o as ErrorInfo
                viewModel.handleError(info, true)
                Unit
            }
            13 -> {
                val viewModel = target as PromotionViewModel
                val info = o as ErrorInfo
                viewModel.handleError(info, true)
                Unit
            }
            14 -> {
                val viewModel = target as SettingViewModel
                // The order matters: state becomes SUCCESS, the session is cleared, image caches
                // are cleared, and only then does sessionClearedEvent fire, so its observers run
                // after both are cleared.
                viewModel.loadingState.accept(LoadState.SUCCESS)
                viewModel.sessionManager.clearSession()
                val imagePipelineFactory = ImagePipelineFactory.getInstance()
                // checkNotNull throws with this message if the factory is null, before any cache
                // is touched.
                Checks.checkNotNull(imagePipelineFactory, "ImagePipelineFactory was not initialized!")
                imagePipelineFactory.imagePipeline.clearCaches()
                viewModel.sessionClearedEvent.accept(Unit)
                Unit
            }
            15 -> {
                val viewModel = target as DepositViewModel
                val data = o as JsonDepositMasterData
                val masterData = data.data
                // A response without data leaves every deposit relay as it was.
                if (masterData != null) {
                    val balance = viewModel.balance
                    val paymentMethods = viewModel.paymentMethods
                    val amount = masterData.balance?.let {
                        NumberFormatter.format(viewModel.sessionManager.getCurrency(), 14, it)
                    }
                    balance.accept(amount.toString())
                    // The selection below reads the relay's held value, so a response with no
                    // methods picks from the list already held.
                    masterData.paymentMethodByCurrencies?.let { paymentMethods.accept(it) }
                    // Prefer the method flagged as default, otherwise the first one
                    val selected = paymentMethods.value?.firstOrNull { it?.default?.toInt() == 1 }
                        ?: paymentMethods.value?.firstOrNull()
                    // The flag matches when it converts to 1. [A flag 0, B flag 1] selects B, and
                    // [A, B] with no flag selects A. An empty or unset list selects nothing and
                    // keeps the previous selection.
                    if (selected != null) {
                        viewModel.selectedPaymentMethod.accept(selected)
                    }
                    viewModel.refreshPaymentMethod()
                    // == true turns a null flag into false.
                    viewModel.allowBankTransfer.accept(masterData.allowBankTransfer == true)
                    viewModel.allowPaymentGateway.accept(masterData.allowPaymentGateway == true)
                    // This is true only when both flags are explicitly false; with bank transfer
                    // null and gateway false, both allow relays get false yet this stays false.
                    viewModel.noPaymentMethod.accept(
                        masterData.allowBankTransfer == false && masterData.allowPaymentGateway == false
                    )
                }
                Unit
            }
            16 -> {
                val viewModel = target as PaymentViewModel
                val info = o as ErrorInfo
                viewModel.handleError(info, true)
                Unit
            }
            17 -> {
                val viewModel = target as BetDetailViewModel
                // The bus event is posted before cancelBetSuccess fires.
                viewModel.eventSubscribeManager.post(ActionEvent(ActionType.CANCEL_BET))
                viewModel.cancelBetSuccess.accept(Unit)
                Unit
            }
            18 -> {
                val viewModel = target as WithdrawViewModel
                val info = o as ErrorInfo
                viewModel.handleError(info, true)
                Unit
            }
            19 -> {
                // Generics are erased, so this cast checks only for PublishRelay.
                val subject = target as PublishRelay<Unit>
                subject.accept(Unit)
                Unit
            }
            // Renders a collection that contains itself without recursing
            20 -> if (o === (target as AbstractCollection<*>)) "(this Collection)" else o.toString()
            else -> {
                // The function's result is discarded, and Unit is returned as in the other
                // branches.
                val function = target as (ErrorInfo) -> Any?
                val info = o as ErrorInfo
                function(info)
                Unit
            }
        }
    }
}
