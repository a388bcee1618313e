/*
 * Routes one value to one of many unrelated UI actions, choosing the action by the integer kind
 * fixed at construction and treating target as the object that action works on. Each branch casts
 * target, and often value, to the exact type it expects, then starts an activity, shows a dialog,
 * pushes a value through a view model's accept, or starts a network call. The kind and target must
 * be paired correctly when the handler is built, because a wrong pairing only fails inside accept,
 * as a ClassCastException. The handler keeps no state beyond its two constructor values, so one
 * instance can be invoked any number of times.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.evneren.my4d.R
import com.evneren.my4d.base.BaseWebViewActivity
import com.evneren.my4d.base.BaseWebViewModel
import com.evneren.my4d.base.BottomDialogWebViewModel
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.authenticate.ui.activity.CountrySelectionActivity
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.server.body.ChangePasswordParams
import com.evneren.my4d.server.response.BonusCommission
import com.evneren.my4d.server.response.UserList
import com.evneren.my4d.server.response.RoundData
import app.account.ApiResponseCallback
import app.account.ApiResponseCallbackSecond
import app.account.ChangePasswordViewModel
import app.account.ReferralUserDetailViewModel
import app.account.ReferralUserViewModel
import app.account.ReferralViewModel
import app.account.RenameUsernameViewModel
import app.account.SelectableStringPredicate
import app.account.NonEmptyStringPredicate
import app.account.NonEmptyTextPredicate
import app.auth.MobileCodeCoroutine
import app.auth2.CountrySelectionViewModel
import app.auth2.LoginViewModel
import app.auth2.SocialRegisterViewModel
import app.auth2.SplashViewModel
import auth.social.SocialLoginFragment
import app.base.BaseViewModel
import app.base.LoadState
import app.bet.CyraDexViewModel
import app.bet.BetThreeViewModel
import app.core.ActionType
import app.model.SpinnerType
import app.dialog.RandomImageDialogFragment
import home.HomeAnnouncementViewModel
import home.HomeDataMapper
import home.HomeErrorConsumer
import home.HomeViewModel
import home.HotRandomViewModel
import app.network.ApiClient
import app.api.AccountApi
import app.service.PartnershipApi
import app.ui.binding.BetTypeFormBinding
import app.ui.binding.LoginLayoutBinding
import app.ui.binding.progress
import app.functions.ValueConsumer
import app.util.ValidationUtils
import app.util.ViewUtils
import app.util.DialogUtil
import app.util.getParcelableExtraCompat
import app.common.CommonDialogCallback
import app.commission.BonusCommissionDialogFragment
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Pairs a receiver with a branch selector; both are read-only, so the branch an instance takes
 * never changes between calls.
 */
class ResultHandler(
    val target: Any,
    val kind: Int,
) : ValueConsumer<Any?> {

    /**
     * Kinds 3, 4, 5, 8, 9, 11, 12, 19, 22, 23, 27 and the fallback branch ignore value; every
     * other kind casts it, so a null or wrongly typed value throws there.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as BonusCommissionFragment
                val bonusData = value as BonusCommission
                val dialog = BonusCommissionDialogFragment()
                val bundle = Bundle().apply {
                    // Passing the data through arguments, not a constructor, lets the framework
                    // restore it when the dialog fragment is recreated.
                    putParcelable("OBJECT", bonusData)
                }
                dialog.arguments = bundle
                // Showing it on the child fragment manager ties the dialog to this fragment rather
                // than to the hosting activity.
                ViewUtils.showDialog(dialog, fragment.childFragmentManager)
            }
            1 -> {
                val fragment = target as ReferralFragment
                val link = value as String
                // An empty link shows the generic invalid-input toast instead of opening a share
                // chooser with no text.
                if (link.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, link)
                    // A null chooser title leaves the system's default title in place.
                    fragment.startActivity(Intent.createChooser(intent, null))
                } else {
                    fragment.showToast(fragment.getString(R.string.error_common_invalid))
                }
            }
            2 -> {
                val fragment = target as UserDialogFragment
                val username = value as String
                val intent = Intent(fragment.packageContext, TransferActivity::class.java).apply {
                    putExtra("STRING", username)
                }
                fragment.startActivity(intent)
                // dismissAllowingStateLoss does not throw if the dialog's state was already saved;
                // in that case the dismissal is not recorded.
                fragment.dismissAllowingStateLoss()
            }
            3 -> {
                val viewModel = target as ChangePasswordViewModel
                val validationSignals = listOf(viewModel.currentPasswordValidation, viewModel.newPasswordValidation, viewModel.confirmPasswordValidation)
                // Each observe call takes only the first emission of one input, maps it through a
                // predicate, and hands the result to a callback whose kind number selects how that
                // result is handled.
                viewModel.observe(viewModel.currentPasswordInput.take(1).map(NonEmptyStringPredicate.instance), CallbackAdapter(viewModel, 2))
                viewModel.observe(viewModel.newPasswordInput.take(1).map(NonEmptyTextPredicate.instance), DispatchCallback(viewModel, 5))
                viewModel.observe(viewModel.confirmPasswordInput.take(1).map(SelectableStringPredicate.modeZero), ResultConsumer(viewModel, 4))
                // Nothing is sent and no loading state is shown unless ValidationUtils.isValid
                // accepts all three validation signals.
                if (ValidationUtils.isValid(validationSignals)) {
                    // Built with nulls and then filled from the inputs' current values.
                    val params = ChangePasswordParams(null, null, null, null).apply {
                        currentPassword = viewModel.currentPasswordInput.value
                        newPassword = viewModel.newPasswordInput.value
                        newPasswordConfirmation = viewModel.confirmPasswordInput.value
                        // The signature covers the current password directly followed by the new
                        // one, with no separator and without the confirmation: inputs "abc" and
                        // "xyz" sign "abcxyz".
                        signature = viewModel.signatureManager.sign("${viewModel.currentPasswordInput.value}${viewModel.newPasswordInput.value}")
                    }
                    // Loading is shown before the request is subscribed.
                    viewModel.loadState.accept(LoadState.DISPLAY_LOADING)
                    // The same tag goes to createService and to subscribe, linking the service
                    // instance to this subscription.
                    val tag = BaseViewModel.uniqueTag()
                    val apiService = ApiClient.createService(AccountApi::class.java, tag, 60)
                    viewModel.subscribe(
                        apiService.changePassword(params),
                        ApiResponseCallback(viewModel, 0),
                        ApiResponseCallbackSecond(viewModel, 0),
                        false,
                        tag
                    )
                }
            }
            4 -> {
                val viewModel = target as ReferralViewModel
                // Works from the current snapshot of referral data; when that snapshot or its
                // referrer link is null, nothing is emitted.
                val referralCover = viewModel.referralData.value
                val shareLink = referralCover?.referrerLink
                if (shareLink != null) {
                    viewModel.dialogMessage.accept(shareLink)
                }
            }
            5 -> {
                val viewModel = target as ReferralUserViewModel
                // Refreshing is set before the fetch starts.
                viewModel.refreshing.accept(true)
                viewModel.fetchUserList()
            }
            6 -> {
                val viewModel = target as ReferralUserDetailViewModel
                val userList = value as UserList
                viewModel.userDetail.accept(userList)
            }
            7 -> {
                val viewModel = target as RenameUsernameViewModel
                val isAvailable = value as Boolean
                DialogUtil.showMessage(2131821143, isAvailable, null, 2, viewModel.validateModel)
            }
            8 -> {
                val activity = target as CountrySelectionActivity
                // NEW_TASK with CLEAR_TASK finishes every activity in the current task before
                // MainActivity starts, so Back cannot return to country selection.
                val intent = Intent(activity.getAppContext(), MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
            }
            9 -> {
                val activity = target as CustomSplashScreenActivity
                // No flags are set here, so the custom splash stays on the back stack beneath the
                // verification screen.
                val intent = Intent(activity.getAppContext(), VerifyMobileActivity::class.java)
                activity.startActivity(intent)
            }
            10 -> {
                val activity = target as RegisterActivity
                val countryCode = value as String
                // Running in lifecycleScope cancels the coroutine when the activity is destroyed.
                activity.lifecycleScope.launch {
                    MobileCodeCoroutine.mobileCodeCoroutine(activity, countryCode)
                }
            }
            11 -> {
                val activity = target as SplashScreenActivity
                // The same task reset as kind 8, leaving the splash screen behind.
                val intent = Intent(activity.getAppContext(), MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
            }
            12 -> {
                val activity = target as VerifyMobileActivity
                // Clearing the task means a finished verification cannot be reached again with
                // Back.
                val intent = Intent(activity.getAppContext(), CustomSplashScreenActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
            }
            14 -> {
                val layoutBinding = target as LoginLayoutBinding
                ViewUtils.setVisible(layoutBinding.progress, value as Boolean)
            }
            15 -> {
                val fragment = target as SocialLoginFragment
                val url = value as String
                // Uri.parse does not validate the string; if no app can handle ACTION_VIEW for it,
                // startActivity throws ActivityNotFoundException.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(browserIntent)
            }
            16 -> {
                val viewModel = target as CountrySelectionViewModel
                val position = value as Int
                // When the country list has no value, nothing happens; otherwise the chosen id is
                // stored before finishEvent fires.
                viewModel.countries.value?.get(position)?.let { country ->
                    viewModel.sessionManager.setSelectedCountryId(country.id)
                    viewModel.finishEvent.accept(Unit)
                }
            }
            17 -> {
                val viewModel = target as LoginViewModel
                val sessionManager = viewModel.sessionManager
                val eventData = value as ActionEvent
                // Only SPINNER_SELECTION events are handled; every other action is ignored.
                when (eventData.action) {
                    ActionType.SPINNER_SELECTION -> {
                        // A missing intent or missing "OBJECT" extra yields null, which fails the
                        // country check below.
                        val spinnerType = eventData.intent?.getParcelableExtraCompat<SpinnerOutputModel>("OBJECT")
                        // The spinner position indexes the master data's country list; the chosen
                        // country is published to the view model first, then its id is stored in
                        // the session.
                        if (spinnerType?.type == SpinnerType.COUNTRY) {
                            sessionManager.getMasterData()?.countryList
                                ?.get(spinnerType.position)
                                ?.let { country ->
                                    viewModel.selectedCountry.accept(country)
                                    sessionManager.setSelectedCountryId(country.id)
                                }
                        }
                    }
                    else -> {}
                }
            }
            18 -> {
                val viewModel = target as SocialRegisterViewModel
                val sessionManager = viewModel.sessionManager
                val eventData = value as ActionEvent
                // Handled exactly as for the login view model in kind 17.
                when (eventData.action) {
                    ActionType.SPINNER_SELECTION -> {
                        val spinnerType = eventData.intent?.getParcelableExtraCompat<SpinnerOutputModel>("OBJECT")
                        if (spinnerType?.type == SpinnerType.COUNTRY) {
                            sessionManager.getMasterData()?.countryList
                                ?.get(spinnerType.position)
                                ?.let { country ->
                                    viewModel.selectedCountry.accept(country)
                                    sessionManager.setSelectedCountryId(country.id)
                                }
                        }
                    }
                    else -> {}
                }
            }
            19 -> {
                val viewModel = target as SplashViewModel
                viewModel.fetchVersion()
            }
            20 -> {
                val activity = target as CyraDexConfirmationActivity
                val dialogTag = value as Int
                // The dialog tag and the activity are handed unchanged to the callback, which
                // receives the dialog's button result.
                ViewUtils.showCommonDialog(
                    activity.supportFragmentManager,
                    CommonDialogModel(
                        title = activity.getString(R.string.dialog_bet_success_title),
                        message = activity.getString(R.string.dialog_bet_success_message),
                        positiveText = activity.getString(R.string.common_confirm),
                        negativeText = activity.getString(2131820669),
                        icon = R.drawable.ic_tick_green,
                        autoDismiss = true
                    ),
                    CommonDialogCallback(2, activity, dialogTag)
                )
            }
            21 -> {
                val layoutBinding = target as BetTypeFormBinding
                val text = value as String
                layoutBinding.label2.setText(text)
            }
            22 -> {
                val viewModel = target as CyraDexViewModel
                // Every subject is fed from the same placeBetParamSubject snapshot: a missing bet
                // date leaves betNumberSubject untouched, while missing bet data or pool side fall
                // back to empty lists, so round data and number sets are emptied rather than
                // skipped.
                viewModel.placeBetParamSubject.value?.betDateFormat?.let {
                    viewModel.betNumberSubject.accept(it)
                }
                viewModel.roundDataSubject.accept(
                    (viewModel.placeBetParamSubject.value?.betData ?: arrayListOf()) as ArrayList<RoundData>
                )
                val poolImages = viewModel.placeBetParamSubject.value?.poolSide ?: arrayListOf()
                val imageUrls = ArrayList<String?>()
                // Order and nulls are kept, one entry per pool: pools with urls "a" and null give
                // ["a", null].
                for (pool in poolImages) {
                    imageUrls.add(pool?.imgUrl)
                }
                viewModel.numberSetsSubject.accept(imageUrls as ArrayList<String>)
                // Runs only after round data and number sets have been published.
                viewModel.updateBalanceAfterBet()
            }
            23 -> {
                val viewModel = target as BetThreeViewModel
                viewModel.selectedNumbers.accept(false)
            }
            24 -> {
                val dialog = target as RandomImageDialogFragment
                val webViewModel = value as BaseWebViewModel
                val intent = Intent(dialog.getAppContext(), BaseWebViewActivity::class.java).apply {
                    // The url and title id travel under the "URL" and "TITLE_ID" extras.
                    putExtra("URL", webViewModel.url)
                    putExtra("TITLE_ID", webViewModel.titleId)
                }
                dialog.startActivity(intent)
                // The dialog closes only after the web view activity has been started.
                dialog.dismiss()
            }
            25 -> {
                val viewModel = target as HomeAnnouncementViewModel
                val shown = value as Boolean
                viewModel.announcementShown.accept(shown)
            }
            26 -> {
                val viewModel = target as HomeViewModel
                val product = value as Int
                // A missing product list or a missing entry at this index makes productData null,
                // which is not the partnership case and so moves on to the token check.
                val productData = viewModel.products.value?.get(product)
                // Decision order: a partnership product fetches partnerships whether or not a
                // token exists; otherwise, without an access token the user is sent to login; with
                // a token, a product that has a demo url is passed on as selected, and one without
                // goes to hot random, a bottom web dialog or a plain web view by product name. For
                // example, "lucky_number" with an empty demoUrl and a token opens hot random.
                if (productData?.product == "partnership") {
                    viewModel.loadState.accept(LoadState.DISPLAY_LOADING)
                    val tag = BaseViewModel.uniqueTag()
                    // As in kind 3, one fresh tag links the service instance and the subscription.
                    val apiService = ApiClient.createService(PartnershipApi::class.java, tag, 60)
                    viewModel.subscribe(
                        apiService.getPartnerships(),
                        HomeDataMapper(viewModel, 0),
                        HomeErrorConsumer(viewModel, 0),
                        false,
                        tag
                    )
                } else if (!viewModel.accessTokenSubject.value.isNullOrEmpty()) {
                    // Without a product entry this still falls through to the plain web view.
                    if (productData?.demoUrl.isNullOrEmpty()) {
                        if (productData?.product == "lucky_number") {
                            viewModel.openHotRandom.accept(Unit)
                        } else if (productData?.product == "number_prediction") {
                            viewModel.promoDialogEvent.accept(BottomDialogWebViewModel(false, productData?.url))
                        } else {
                            viewModel.webViewEvent.accept(BaseWebViewModel(null, productData?.url, 3))
                        }
                    } else {
                        viewModel.productSelectedEvent.accept(productData)
                    }
                } else {
                    // Reached only for non-partnership products when the access token is null or
                    // empty.
                    viewModel.eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
                }
            }
            27 -> {
                val viewModel = target as HotRandomViewModel
                val titleId = R.string.dream_library
                // The first other-url entry keyed "dream_library_url" supplies the address; if
                // none matches or its url is null, an empty url is sent.
                val url = viewModel.sessionManager.getOtherUrls()
                    .firstOrNull { it?.key == "dream_library_url" }
                    ?.url ?: ""
                viewModel.webViewEvent.accept(BaseWebViewModel(titleId, url, 2))
            }
            else -> {
                // Every kind without its own branch, including 13 and any negative value, lands
                // here, so target must be a ChangeDisplayFontSizeActivity or the cast throws.
                val activity = target as ChangeDisplayFontSizeActivity
                val intent = Intent(activity.getAppContext(), CustomSplashScreenActivity::class.java).apply {
                    // Clearing the task and restarting from the custom splash rebuilds the
                    // activity stack after the font size change.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
            }
        }
    }
}
