/*
 * Routes one incoming value to one of about thirty fixed reactions, chosen by the integer tag
 * given at construction, against a receiver of whatever type that tag expects. Each branch casts
 * the receiver, and usually the value, to concrete types, then does one of four things: updates a
 * view binding, pushes into a view model's reactive relays, starts an activity or dialog, or
 * builds request parameters and hands them to a view model's requestApi together with response and
 * error handlers. No state is kept between calls other than the receiver and tag. Each instance is
 * fixed to one branch, so it only works with the receiver and value types that branch assumes.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.account.ChangePasswordViewModel
import app.account.CustomAppNameViewModel
import app.account.PackageRankViewModel
import app.account.ProfileViewModel
import app.account.RenameUsernameViewModel
import app.account.ReferralUserViewModel
import app.account.ResultHandler
import app.account.ResponseHandler as SuccessResultHandler
import app.auth2.ResetPasswordViewModel
import app.auth2.SocialRegisterViewModel
import app.auth2.VerifyMobileViewModel
import app.auth2.ResponseHandler
import app.auth2.RegisterEventConsumer
import app.auth2.ValidateResultHandler
import app.auth2.VerifyInputHandler
import app.bet.CyraDexViewModel
import app.bet.BetTwoViewModel
import app.bet.PlaceBetCallback
import adapter.BetListSink
import app.base.AnnouncementCallback
import app.base.BaseViewModel
import app.base.LoadState
import io.reactivex.rxjava3.core.Observable
import app.callback2.AccountService
import app.dialog.DismissibleDialog
import app.dialog.PartnershipFragment
import app.network.ApiClient
import auth.social.SocialLoginFragment
import auth.social.SocialRegisterDialog
import app.ui.binding.SliderPanelBinding
import app.ui.binding.SplashBinding
import app.ui.binding.labelTextView
import app.ui.binding.TwoPaneBinding
import app.ui.binding.VerifyMobileBinding
import app.model.OpenType2
import app.core.ActionType
import app.api.AccountApi
import app.api.BetApi
import home.HomePartnershipViewModel
import home.HomeViewModel
import home.HotRandomViewModel
import json.GsonProvider
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.my4d.server.body.CustomPlaceBetParam
import com.evneren.my4d.server.body.PlaceBetParam
import com.evneren.my4d.server.body.ResetPasswordParams
import com.evneren.my4d.server.body.mobile
import com.evneren.my4d.server.body.VerifyMobileV2Params
import com.evneren.my4d.server.response.GetPackageInfoCover
import com.evneren.my4d.server.response.Package
import com.evneren.my4d.server.response.Pool
import com.evneren.my4d.server.response.Rank
import com.evneren.my4d.server.response.UserList
import app.functions.ValueConsumer

// Runs the action selected by [tag] against [receiver].
class ActionDispatcher(
    val receiver: Any,
    val tag: Int
) : ValueConsumer<Any> {
    /**
     * The receiver is cast inside each branch, so an instance built with a tag and a receiver of
     * another type fails with a ClassCastException on its first call, not at construction. Several
     * branches never read value.
     */
    override fun accept(value: Any) {
        when (tag) {
            // Both fields in the left pane are emptied by writing an empty string. The right pane
            // is left as it is.
            0 -> {
                val binding: TwoPaneBinding = receiver as TwoPaneBinding
                binding.leftBinding.firstInput.setEditTextText("")
                binding.leftBinding.secondInput.setEditTextText("")
            }
            1 -> {
                // The adapter is read through a nullable cast, so a missing adapter skips the
                // update without an error.
                val fragment: ReferralFragment2 = receiver as ReferralFragment2
                val list: ArrayList<*> = value as ArrayList<*>
                (fragment.adapter.value as AnnouncementCallback?)?.show(list)
            }
            2 -> {
                val fragment: ProfileFragment = receiver as ProfileFragment
                // The OPEN_TYPE extra carries the enum's name as a string, not its ordinal.
                val withdrawIntent: Intent = Intent(fragment.hostContext(), WithdrawActivity::class.java)
                withdrawIntent.putExtra("OPEN_TYPE", OpenType2.PROFILE.name)
                fragment.startActivity(withdrawIntent)
            }
            3 -> {
                val viewModel: ChangePasswordViewModel = receiver as ChangePasswordViewModel
                viewModel.currentPassword.accept((value as CharSequence).toString())
            }
            // Only UPDATE_APP_ICON events act. If no index is selected, nothing is saved and
            // nothing is emitted.
            4 -> {
                val viewModel: CustomAppNameViewModel = receiver as CustomAppNameViewModel
                val actionEvent: ActionEvent = value as ActionEvent
                when (actionEvent.action) {
                    ActionType.UPDATE_APP_ICON -> {
                        // The index is stored under the APP_CUSTOM_NAME_AND_ICON preference key
                        // and then pushed to selectedLogo, so storage and the live logo get the
                        // same value.
                        viewModel.selectedIndex.value?.let { selectedIndex: Int ->
                            viewModel.sessionManager.preference.saveInt(selectedIndex, "APP_CUSTOM_NAME_AND_ICON")
                            viewModel.selectedLogo.accept(selectedIndex)
                        }
                    }
                    else -> {}
                }
            }
            // value is a position in firstLevelUsers. A null entry is skipped. A position outside
            // the list throws.
            5 -> {
                val viewModel: ReferralUserViewModel = receiver as ReferralUserViewModel
                viewModel.firstLevelUsers.value?.let { userList: ArrayList<UserList?> ->
                    userList[value as Int]?.let { user: UserList ->
                        viewModel.selectedUser.accept(user)
                    }
                }
            }
            6 -> {
                val viewModel: PackageRankViewModel = receiver as PackageRankViewModel
                // Last rank whose key matches the selected package name, or the first rank.
                val onIndex: Int = viewModel.packageInfo.value?.let { response: GetPackageInfoCover ->
                    val rankList = response.rankList ?: return@let 0
                    var index: Int = 0
                    rankList.forEachIndexed { current: Int, item: Rank? ->
                        if (item?.rankKey.equals(viewModel.packageName.value, ignoreCase = false)) {
                            index = current
                        }
                    }
                    index
                } ?: 0
                // A fresh list is built and emitted, so subscribers get a new instance rather than
                // the list held inside packageInfo.
                val packages: ArrayList<Package?> = ArrayList()
                val packageData: ArrayList<Package?> =
                    viewModel.packageInfo.value?.rankList?.get(onIndex)?.packageData as ArrayList<Package?>
                // Every entry is appended in its original order, including nulls. Only the four
                // listed ids have their image list replaced. Other ids keep whatever
                // providerImageDrawableIdList they already had.
                packageData.forEach { p: Package? ->
                    when (p?.id) {
                        "MPTSBKW" -> p?.providerImageDrawableIdList = arrayListOf(
                            R.drawable.mptsbk1,
                            R.drawable.mptsbk2,
                            R.drawable.mptsbk3,
                            R.drawable.mptsbk4,
                            R.drawable.mptsbk5,
                            R.drawable.mptsbk6,
                            R.drawable.mptsbk7
                        )
                        "GNL" -> p?.providerImageDrawableIdList = arrayListOf(
                            R.drawable.gnl1,
                            R.drawable.gnl2,
                            R.drawable.gnl3,
                            R.drawable.gnl4
                        )
                        "H" -> p?.providerImageDrawableIdList = arrayListOf(R.drawable.hanyu)
                        "E" -> p?.providerImageDrawableIdList = arrayListOf(R.drawable.enjep)
                    }
                    packages += p
                }
                viewModel.packageList.accept(packages)
            }
            7 -> {
                // The action is matched by ordinal, not by name. Ordinals 8 and 9 trigger a
                // profile reload, and every other action is ignored, so reordering the enum
                // changes which events reload.
                val viewModel: ProfileViewModel = receiver as ProfileViewModel
                when ((value as ActionEvent).action.ordinal) {
                    8, 9 -> viewModel.fetchProfile()
                }
            }
            8 -> {
                val viewModel: RenameUsernameViewModel = receiver as RenameUsernameViewModel
                viewModel.usernameMessage.accept((value as CharSequence).toString())
            }
            // value must already be a String. Any other CharSequence makes the cast throw.
            9 -> {
                val binding: SplashBinding = receiver as SplashBinding
                binding.labelTextView.text = value as String
            }
            10 -> {
                // The whole SpinnerModel is placed under the OBJECT extra, so it has to be
                // something an Intent extra can carry.
                val activity: RegisterActivity = receiver as RegisterActivity
                val spinnerModel: SpinnerModel = value as SpinnerModel
                val intent: Intent = Intent(activity, SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", spinnerModel)
                activity.startActivity(intent)
            }
            11 -> {
                val activity: SplashScreenActivity = receiver as SplashScreenActivity
                // The final false is passed through to the dialog model unchanged. The dialog's
                // result goes to ActionCallback with tag 3 on the same activity.
                val model: CommonDialogModel = CommonDialogModel(
                    activity.getString(R.string.new_password),
                    activity.getString(R.string.paste_new_password_msg),
                    activity.getString(R.string.login),
                    activity.getString(R.string.copy),
                    R.drawable.ic_lock_popup,
                    false
                )
                ViewUtils.showCommonDialog(activity.supportFragmentManager, model, ActionCallback(activity, 3))
            }
            12 -> {
                val binding: VerifyMobileBinding = receiver as VerifyMobileBinding
                binding.otpEditText.setOtpPrefixLabel(value as String)
            }
            14 -> {
                // The activity is started from the fragment's host context, not from the fragment
                // itself.
                val fragment: SocialLoginFragment = receiver as SocialLoginFragment
                val spinnerModel: SpinnerModel = value as SpinnerModel
                val context: Context = fragment.hostContext()
                val intent: Intent = Intent(context, SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", spinnerModel)
                context.startActivity(intent)
            }
            15 -> {
                // The next screen is started first, then the hosting activity is finished, then
                // the dialog is dismissed. requireActivity throws if the dialog is no longer
                // attached.
                val dialog: SocialRegisterDialog = receiver as SocialRegisterDialog
                dialog.startActivity(Intent(dialog.dialogContext(), CustomSplashScreenActivity::class.java))
                dialog.requireActivity().finish()
                dialog.dismiss()
            }
            16 -> {
                // Only the first current value of mobileNumber is taken and turned into a
                // non-empty flag, which is passed to the view model's own subscribe together with
                // a RegisterEventConsumer.
                val viewModel: ResetPasswordViewModel = receiver as ResetPasswordViewModel
                val mobile: Observable<Boolean> = viewModel.mobileNumber.take(1).map { mobile: String -> mobile.isNotEmpty() }
                viewModel.subscribe(mobile, RegisterEventConsumer(viewModel, 1))
                // Only emailValidation is checked before the request. When it fails, no loading
                // state is shown and no call is made.
                if (ValidationUtils.isAllValid(listOf(viewModel.emailValidation))) {
                    viewModel.loadState.accept(LoadState.DISPLAY_LOADING)
                    val params: ResetPasswordParams = ResetPasswordParams(null)
                    // The phone code and the number are joined with no separator, so a code "X"
                    // and a number "Y" give "XY".
                    params.mobile =
                        "${viewModel.selectedCountry.value?.mobileCode}${viewModel.mobileNumber.value}"
                    // The same unique tag goes to both service creation and requestApi, which ties
                    // the created service to this one request.
                    val uniqueTag: String = BaseViewModel.generateUniqueTag()
                    viewModel.requestApi((ApiClient.createService(AccountApi::class.java, uniqueTag, 60L)).resetPassword(params), ResponseHandler(0), ResultHandler(viewModel, 2), true, uniqueTag)
                }
            }
            17 -> {
                val viewModel: SocialRegisterViewModel = receiver as SocialRegisterViewModel
                viewModel.socialRegisterModel.accept(value as SocialRegisterModel)
            }
            // Mobile and OTP each get a one-shot emptiness check fed to their own handler. The
            // request only goes out if both validations pass.
            18 -> {
                val viewModel: VerifyMobileViewModel = receiver as VerifyMobileViewModel
                val mobile: Observable<Boolean> = viewModel.mobileNumber.take(1).map { mobile: String -> mobile.isNotEmpty() }
                viewModel.subscribe(mobile, VerifyInputHandler(viewModel, 0))
                val otp: Observable<Boolean> = viewModel.otpInput.take(1).map { otp: String -> otp.isNotEmpty() }
                viewModel.subscribe(otp, ValidateResultHandler(viewModel, 0))
                if (ValidationUtils.isAllValid(listOf(viewModel.mobileValidation, viewModel.otpValidation))) {
                    viewModel.loadState.accept(LoadState.DISPLAY_LOADING)
                    val params: VerifyMobileV2Params = VerifyMobileV2Params(null, null)
                    params.mobile = viewModel.mobileNumber.value
                    // The country code and the OTP are joined with a hyphen, so a code "A" and an
                    // OTP "1234" give "A-1234".
                    params.verificationCode = "${viewModel.countryCodeState.value}-${viewModel.otpInput.value}"
                    val uniqueTag: String = BaseViewModel.generateUniqueTag()
                    // Success goes to the account-side response handler with tag 3 and failure to
                    // ResultHandler with tag 4. The other request branches use different handler
                    // tags.
                    viewModel.requestApi((ApiClient.createService(AccountApi::class.java, uniqueTag, 60L)).verifyMobileV2(params), SuccessResultHandler(viewModel, 3), ResultHandler(viewModel, 4), true, uniqueTag)
                }
            }
            19 -> {
                val activity: CyraDexConfirmationActivity = receiver as CyraDexConfirmationActivity
                val list: ArrayList<*> = value as ArrayList<*>
                (activity.betAdapter.value as BetListSink?)?.show(list)
            }
            20 -> {
                val viewModel: CyraDexViewModel = receiver as CyraDexViewModel
                val pool: CustomPlaceBetParam? = viewModel.placeBetParamSubject.value
                // Pools whose draw time (in seconds) has already passed.
                val isBlocked: Int = pool?.pools.orEmpty().count { p: Pool? ->
                    (p?.drawDate?.toLong() ?: 0L) < System.currentTimeMillis() / 1000
                }
                // A single passed pool blocks the whole bet. The toast is shown and no request is
                // made.
                if (isBlocked > 0) {
                    viewModel.toastMessage.accept(R.string.blocked_bet)
                    return
                }
                // Inside run, betDate, pools, providerId and betData are read from the current
                // CustomPlaceBetParam. A null param means nothing is sent and no loading state is
                // shown.
                viewModel.placeBetParamSubject.value?.run {
                    viewModel.loadState.accept(LoadState.DISPLAY_LOADING)
                    val params: PlaceBetParam = PlaceBetParam()
                    params.betDate = betDate
                    params.betDateFormat = betDateFormat
                    params.betTotalAmount = betTotalAmount
                    val ids: MutableList<String?> = mutableListOf()
                    (pools ?: mutableListOf()).forEach { p: Pool? -> ids += p?.gameCode }
                    params.poolSide = GsonProvider.instance().toJson(ids)
                    params.providerId = providerId
                    params.betData = GsonProvider.instance().toJson(betData)
                    val uniqueTag: String = BaseViewModel.generateUniqueTag()
                    // This call passes 180 to createService where the account requests pass 60. It
                    // also passes false as the fourth argument to requestApi, where the other
                    // requests pass true. The built params go to PlaceBetCallback along with the
                    // view model.
                    viewModel.requestApi((ApiClient.createService(BetApi::class.java, uniqueTag, 180L)).placeBet(params), PlaceBetCallback(viewModel, params), ResultHandler(viewModel, 6), false, uniqueTag)
                }
            }
            21 -> {
                val viewModel: BetTwoViewModel = receiver as BetTwoViewModel
                // The position is applied before the state update, so updateState(true) sees the
                // new selection.
                viewModel.selectPosition(value as Int)
                viewModel.updateState(true)
            }
            // Tags 22 to 24 ignore value and only close their receiver or signal it to close.
            22 -> (receiver as DismissibleDialog).dismiss()
            23 -> (receiver as PartnershipFragment).dismiss()
            24 -> (receiver as HomePartnershipViewModel).closeEvent.accept(Unit)
            25 -> {
                val viewModel: HomeViewModel = receiver as HomeViewModel
                // A non-empty token fires the daily check-in. A null or empty token posts a
                // NAVIGATE_LOGIN event instead.
                viewModel.accessTokenSubject.value?.takeIf(String::isNotEmpty)?.let {
                    viewModel.dailyCheckInEvent.accept(Unit)
                } ?: viewModel.eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
            }
            26 -> {
                val viewModel: HotRandomViewModel = receiver as HotRandomViewModel
                // Numbers are cleared before new ones are generated, so the new set is not mixed
                // with the old one.
                viewModel.clearNumbers()
                viewModel.generateNumbers()
            }
            27 -> {
                val binding: SliderPanelBinding = receiver as SliderPanelBinding
                // value is a pair of any numeric types. The first is the title size and the second
                // is the caption size.
                val textSizes: Pair<*, *> = value as Pair<*, *>
                val titleSize: Float = (textSizes.first as Number).toFloat()
                val captionSize: Float = (textSizes.second as Number).toFloat()
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so both sizes are raw pixels, not sp.
                binding.titleText.setTextSize(0, titleSize)
                binding.captionText.setTextSize(0, captionSize)
            }
            28 -> {
                val activity: ContactUsActivity = receiver as ContactUsActivity
                val phone: String = value as String
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                val dialIntent: Intent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:$phone")
                activity.startActivity(dialIntent)
            }
            else -> {
                // Any tag not listed above, 13 included, lands here and expects a MainActivity. It
                // shows a new AccountService dialog fragment and ignores value.
                val activity: MainActivity = receiver as MainActivity
                val operation: AccountService = AccountService()
                ViewUtils.showDialogFragment(operation, activity.supportFragmentManager)
            }
        }
    }
}
