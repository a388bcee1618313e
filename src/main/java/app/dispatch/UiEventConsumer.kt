/*
 * Routes values from Rx streams to screen-specific actions. Each instance is built with a target
 * and a caseId, and accept casts the target, and often the value, to the types that case expects.
 * Most cases push into a view model's subject, start an activity or show a dialog, and a target or
 * value of the wrong type makes the cast throw ClassCastException. Cases 4 and 0 chain together:
 * case 4 pushes a ReferralViewModel's referrer link into toastMessage, which ReferralFragment
 * observes through case 0. Every caseId outside 0 to 28 falls to the else branch, which expects a
 * MainActivity.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import app.account.ActionResponseHandler
import app.account.ChangePasswordViewModel
import app.account.PackageRankViewModel
import app.account.ProfileViewModel
import app.account.ReferralUserViewModel
import app.account.ReferralViewModel
import app.account.RenameUsernameViewModel
import app.account.ResponseHandler2
import app.api.ReferralCustomName
import app.auth2.CountrySelectionViewModel
import app.auth2.LoginViewModel
import app.auth2.SocialRegisterViewModel
import app.auth2.SplashViewModel
import app.auth2.VerifyMobileViewModel
import app.announcement.AnnouncementFragment
import app.base.BaseViewModel
import app.base.LoadState
import app.bet.CyraDexViewModel
import app.bet.BetThreeViewModel
import app.callback2.ProgressSubject
import app.core.ActionType
import home.HomeAnnouncementViewModel
import home.HomeViewModel
import home.HotRandomViewModel
import app.model.HomeMenuType
import app.network.ApiClient
import app.ui.binding.MainScreenBinding
import app.ui.binding.SliderPanelBinding as ProfileFragmentHolder
import app.ui.binding.boosterContainer
import app.ui.fragment.ActionDialogFragment
import app.util.Logger2
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.my4d.R
import com.evneren.my4d.base.BaseWebViewModel
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.authenticate.ui.activity.CountrySelectionActivity
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.my4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.my4d.module.home.model.HomeMenuModel
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.server.body.CustomPlaceBetParam
import com.evneren.my4d.server.body.ReferralCustomNameParam
import com.evneren.my4d.server.response.AData
import com.evneren.my4d.server.response.BetTwoData
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.GetPackageInfoCover
import com.evneren.my4d.server.response.MasterDataCover
import com.evneren.my4d.server.response.ReferralCover
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared callback for several screens: [target] is the bound screen, view model or binding,
 * and [caseId] selects which handler runs for the received value.
 */
class UiEventConsumer(
    val target: Any,
    val caseId: Int,
) : Consumer<Any> {

    /**
     * Many cases ignore value and act only on the target's own state: 2, 4, 5, 7, 8, 9, 10, 12,
     * 14, 15, 16, 17, 23, 26 and the else branch.
     */
    override fun accept(value: Any) {
        when (caseId) {
            0 -> {
                val referralFragment = target as ReferralFragment
                val input = value as String
                // An empty string is taken to mean that no link exists, so the user sees
                // referral_link_not_found instead of a copy.
                if (input.isNotEmpty()) {
                    referralFragment.copyToClipboard("", input)
                } else {
                    referralFragment.showMessage(referralFragment.getString(R.string.referral_link_not_found))
                }
            }
            1 -> {
                val referralFragment = target as ReferralFragment2
                val isLoading = value as Boolean
                val listAdapter = referralFragment.adapter.value
                // A loading flag that arrives before the adapter is set is dropped and is not
                // replayed later.
                if (listAdapter != null) {
                    listAdapter.isLoading = isLoading
                }
            }
            2 -> {
                val announcementFragment = target as AnnouncementFragment
                val fragmentManager = announcementFragment.childFragmentManager
                val dialogModel = CommonDialogModel(
                    announcementFragment.getString(R.string.p2_announcement),
                    announcementFragment.getString(R.string.common_empty),
                    announcementFragment.getString(R.string.p2_understand),
                    announcementFragment.getString(R.string.common_cancel),
                    R.drawable.ic_close_x,
                    true
                )
                // The dialog's buttons report back through ActionCallback case 1 with the same
                // fragment.
                ViewUtils.showCommonDialog(fragmentManager, dialogModel, ActionCallback(announcementFragment, 1))
            }
            3 -> {
                val viewModel = target as ChangePasswordViewModel
                val input = value as CharSequence
                // Text fields emit CharSequence, so the text is turned into a String before it
                // enters confirmPassword.
                viewModel.confirmPassword.onNext(input.toString())
            }
            4 -> {
                val viewModel = target as ReferralViewModel
                val cover: ReferralCover? = viewModel.referralData.value
                // Nothing is emitted unless both the cover and its referrerLink are non-null. A
                // non-null but empty link still goes through and ends in case 0's not-found
                // message.
                if (cover != null) {
                    val link: String? = cover.referrerLink
                    if (link != null) {
                        viewModel.toastMessage.onNext(link)
                    }
                }
            }
            5 -> {
                val viewModel = target as ReferralUserViewModel
                // The refresh flag is pushed before fetchData is called.
                viewModel.refreshSubject.onNext(true)
                viewModel.fetchData()
            }
            6 -> {
                val viewModel = target as PackageRankViewModel
                val cover = value as GetPackageInfoCover
                viewModel.packageInfo.onNext(cover)
            }
            7 -> {
                val viewModel = target as ProfileViewModel
                viewModel.logoutEvent.onNext(Unit)
            }
            8 -> {
                val viewModel = target as RenameUsernameViewModel
                val message = viewModel.usernameMessage
                // Only the first usernameMessage value is checked, and it maps to true when it is
                // neither null nor empty. ResultHandler case 7 receives the result.
                val validation = message.take(1).map { !it.isNullOrEmpty() }
                viewModel.subscribeValidation(validation, ResultHandler(viewModel, 7))
                // The API call is made only when validateModel passes isAllValid. That check runs
                // after subscribeValidation has been called.
                if (ValidationUtils.isAllValid(listOf(viewModel.validateModel))) {
                    viewModel.loadingState.onNext(LoadState.DISPLAY_LOADING)
                    val param = ReferralCustomNameParam(null, null, null)
                    param.userId = viewModel.usernameInput.value
                    param.name = message.value
                    // The signature covers userId followed by name. For example, userId "u1" and
                    // name "bob" sign "u1bob". If either is null, string templates insert the text
                    // "null" into the signed string.
                    param.signature = viewModel.signatureManager.sign(
                        "${param.userId}${param.name}")
                    // The same tag is passed to createService and to callApi. Cases 3 and 4 of the
                    // two response handlers both receive this view model.
                    val uniqueTag = BaseViewModel.createUniqueTag()
                    val service = ApiClient.createService(ReferralCustomName::class.java, uniqueTag, 60L)
                    viewModel.callApi(
                        service.updateCustomName(param),
                        ActionResponseHandler(viewModel, 3),
                        ResponseHandler2(viewModel, 4),
                        true, uniqueTag
                    )
                }
            }
            9 -> {
                val activity = target as CustomSplashScreenActivity
                val fragmentManager = activity.supportFragmentManager
                val dialogModel = CommonDialogModel(
                    activity.getString(R.string.home_alert),
                    activity.getString(R.string.common_coming_soon),
                    activity.getString(R.string.common_yes),
                    activity.getString(R.string.common_no),
                    R.drawable.ic_alert,
                    false
                )
                // The dialog's answer is routed to ActionCallback case 2 with this activity.
                ViewUtils.showCommonDialog(fragmentManager, dialogModel, ActionCallback(activity, 2))
            }
            10 -> {
                val activity = target as RegisterActivity
                Intent(activity.getContext(), MainActivity::class.java).apply {
                    activity.startActivity(this)
                    // finish runs right after startActivity, so back navigation from the main
                    // screen does not return to registration.
                    activity.finish()
                }
            }
            11 -> {
                val activity = target as ResetPasswordActivity
                val input = value as SpinnerModel
                val intent = Intent(activity.getContext(), SpinnerPickerActivity::class.java)
                // The picker receives the SpinnerModel under the "OBJECT" key. Case 13 does the
                // same for VerifyMobileActivity.
                intent.putExtra("OBJECT", input)
                activity.startActivity(intent)
            }
            12 -> {
                val activity = target as SplashScreenActivity
                val intent = Intent(activity.getContext(), CountrySelectionActivity::class.java)
                // setFlags replaces any flags already on the intent rather than adding to them.
                intent.setFlags(268468224)
                activity.startActivity(intent)
            }
            13 -> {
                val activity = target as VerifyMobileActivity
                val input = value as SpinnerModel
                val intent = Intent(activity.getContext(), SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", input)
                activity.startActivity(intent)
            }
            14 -> {
                val viewModel = target as CountrySelectionViewModel
                val cover: MasterDataCover? = viewModel.repository.getMasterData()
                if (cover != null) {
                    // Null entries are dropped while the countries are copied into a new
                    // ArrayList, so [A, null, B] becomes [A, B]. If the master data or its list is
                    // null, countries receives nothing.
                    val countryList: ArrayList<Country>? = cover.countryList?.filterNotNullTo(ArrayList())
                    if (countryList != null) {
                        viewModel.countries.onNext(countryList)
                    }
                }
            }
            15 -> {
                val viewModel = target as LoginViewModel
                viewModel.loadingState.onNext(LoadState.SUCCESS)
            }
            16 -> {
                val viewModel = target as SocialRegisterViewModel
                val deviceToken = viewModel.sessionManager.getDeviceToken()
                // With no stored device token, loading is shown and a token is requested from
                // Firebase messaging. The result arrives at CallbackAdapter case 14, and fetchData
                // runs directly only when a token already exists.
                if (deviceToken.isNullOrEmpty()) {
                    viewModel.loadingState.onNext(LoadState.DISPLAY_LOADING)
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(CallbackAdapter(viewModel, 14))
                } else {
                    viewModel.fetchData()
                }
            }
            17 -> {
                val viewModel = target as SplashViewModel
                viewModel.retry()
            }
            18 -> {
                val viewModel = target as VerifyMobileViewModel
                val input = value as CharSequence
                viewModel.otpInput.onNext(input.toString())
            }
            19 -> {
                val binding = target as MainScreenBinding
                val isShow = value as Boolean
                // The Boolean value is turned into a View visibility by ViewUtils.toVisibility,
                // with false as its second argument.
                binding.includeLayout.contentLayout.visibility = ViewUtils.toVisibility(isShow, false)
            }
            20 -> {
                val activity = target as CyraDexConfirmationActivity
                val input = value as AData
                ActionDialogFragment().apply {
                    // The AData goes in under "OBJECT", and the dialog is shown with its class's
                    // simple name as the tag.
                    arguments = Bundle().apply { putParcelable("OBJECT", input) }
                    show(activity.supportFragmentManager, ActionDialogFragment::class.java.simpleName)
                }
            }
            21 -> {
                val activity = target as BetThreeActivity
                val input = value as BetTwoData
                val intent = Intent(activity.getContext(), OrderDetailActivity::class.java)
                intent.putExtra("OBJECT", input)
                activity.startActivity(intent)
                // The bet activity finishes once the order detail screen has been started with the
                // BetTwoData.
                activity.finish()
            }
            22 -> {
                val viewModel = target as CyraDexViewModel
                val placeBetTmpParam = value as CustomPlaceBetParam
                viewModel.placeBetParamSubject.onNext(placeBetTmpParam)
            }
            23 -> {
                val viewModel = target as BetThreeViewModel
                // Whatever value arrives, numberText always receives the fixed string "D".
                val typeOption = "D"
                viewModel.numberText.onNext(typeOption)
            }
            24 -> {
                val viewModel = target as HomeAnnouncementViewModel
                val announcementId = value as Int
                viewModel.closeEvent.onNext(announcementId)
            }
            25 -> {
                val viewModel = target as HomeViewModel
                val position = value as Int
                val sessionManager = viewModel.sessionManager
                val openWebView = viewModel.openWebView
                // The Int value is a position in menuItems. When the list or the model at that
                // position is null, the when falls to the empty else branch and nothing happens.
                // Menu types that are not listed do nothing as well.
                val menuModel: HomeMenuModel? = viewModel.menuItems.value?.get(position)
                when (menuModel?.menuType) {
                    HomeMenuType.RESULT -> {
                        val title = R.string.common_result
                        // The web page's URL is the url of the first entry in getOtherList whose
                        // key matches, and it is null when no entry matches. The RESULT,
                        // LIVE_RESULT and PRIZE_STRUCTURE branches share this lookup and differ
                        // only in key and title.
                        val url = sessionManager.getOtherList().find {
                            it?.key == "result_url"
                        }?.url
                        openWebView.onNext(BaseWebViewModel(title, url, 2))
                    }
                    HomeMenuType.LIVE_RESULT -> {
                        val title = R.string.p2_live_result
                        val url = sessionManager.getOtherList().find {
                            it?.key == "live_result_url"
                        }?.url
                        openWebView.onNext(BaseWebViewModel(title, url, 2))
                    }
                    HomeMenuType.REFERRAL -> {
                        viewModel.onHelpButtonClick.onNext(Unit)
                    }
                    HomeMenuType.PROMOTION -> {
                        viewModel.onPromoButtonClick.onNext(Unit)
                    }
                    HomeMenuType.BLOG -> {
                        viewModel.onBlogUpdated.onNext(Unit)
                    }
                    HomeMenuType.BET -> {
                        val token = viewModel.userToken.value
                        // Opening the bet screen needs a non-empty userToken. Otherwise a
                        // NAVIGATE_LOGIN event is sent.
                        if (!token.isNullOrEmpty()) {
                            viewModel.openBet.onNext(Unit)
                        } else {
                            viewModel.eventManager.sendEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
                        }
                    }
                    HomeMenuType.HOT_RANDOM -> {
                        viewModel.openHotRandom.onNext(Unit)
                    }
                    HomeMenuType.HISTORY -> {
                        viewModel.openHistory.onNext(Unit)
                    }
                    HomeMenuType.PRIZE_STRUCTURE -> {
                        val title = R.string.common_prize_structure
                        val url = sessionManager.getOtherList().find {
                            it?.key == "prize_structure_url"
                        }?.url
                        openWebView.onNext(BaseWebViewModel(title, url, 2))
                    }
                    else -> {
                    }
                }
            }
            26 -> {
                val viewModel = target as HotRandomViewModel
                viewModel.fetchData()
            }
            27 -> {
                val fragment = target as ProfileFragmentHolder
                val input = value as Pair<*, *>
                // Any Number pair is accepted and cut down to Int through Float. For example,
                // (120.7, 80) gives width 120 and height 80.
                val first = (input.first as Number).toFloat()
                val second = (input.second as Number).toFloat()
                val boosterContainer = fragment.boosterContainer
                val margin = boosterContainer.getLayoutParams()
                margin.width = first.toInt()
                margin.height = second.toInt()
                // The changed params are set back on the view so that the new size takes effect.
                boosterContainer.setLayoutParams(margin)
            }
            28 -> {
                val activity = target as ContactUsActivity
                val input = value as String
                try {
                    // Spaces and plus signs are removed first, and stripSeparators then removes
                    // any remaining dial separators. For example, "+60 12 345" becomes "6012345",
                    // and the result gets a fixed domain suffix in the "jid" extra.
                    val phoneNumber = input.replace(" ", "").replace("+", "")
                    Intent("android.intent.action.MAIN").apply {
                        setComponent(ComponentName("com.whatsapp", "com.whatsapp.Conversation"))
                        putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net")
                        setFlags(268435456)
                        // The intent is wrapped in a chooser rather than being started directly.
                        activity.startActivity(Intent.createChooser(this, "Compartir en"))
                    }
                } catch (e: Exception) {
                    // Any exception thrown while the intent is built or started is logged here,
                    // not rethrown, so the screen stays open.
                    Logger2.log("error :", null, 6, e.message)
                }
            }
            else -> {
                val activity = target as MainActivity
                val dialog = ProgressSubject()
                val fragmentManager = activity.supportFragmentManager
                // Asked once: the main screen loads the CMS data both when created and when resumed.
                if (fragmentManager.findFragmentByTag(dialog.javaClass.simpleName) != null) return
                // showNow adds the dialog at once under its simple class name as tag. An immediate
                // second call therefore finds that tag and returns without showing a duplicate.
                dialog.showNow(fragmentManager, dialog.javaClass.simpleName)
            }
        }
    }
}

/** A relay's accept under the name the bet branch (22) gives it. */
private fun <T : Any> com.jakewharton.rxrelay3.Relay<T>.onNext(value: T) = accept(value)
