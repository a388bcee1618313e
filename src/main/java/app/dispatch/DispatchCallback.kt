/*
 * Routes one incoming value to one of many screens, view models and view bindings. A
 * DispatchCallback holds a target object and an integer kind, and accept casts both the target and
 * the value to the types that kind expects. It then pushes the value into that target's subjects,
 * adapters, views, activity starts or API calls. Target and kind are fixed at construction, so a
 * given instance always takes the same branch. A target or value of the wrong type for its kind
 * fails with a ClassCastException at the cast, and several branches never read the value at all.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import app.account.ApiResponseCallback
import app.account.BonusCommissionViewModel
import app.account.ChangePasswordViewModel
import app.account.CustomAppNameViewModel
import app.account.ActionResponseHandler
import app.account.ProfileViewModel
import app.account.ReferralUserDetailViewModel
import app.account.ResponseHandler2
import app.account.ResponseHandler3
import app.api.BetApi
import app.api.WalletApi
import auth.social.LoginFragmentCoroutine
import auth.social.SocialLoginFragment
import auth.social.SocialRegisterDialog
import app.auth2.ResetPasswordViewModel
import app.base.BaseViewModel
import app.base.FragmentCreatorAdapter
import app.base.LoadState
import app.bet.CyraDexViewModel
import app.bet.BetThreeViewModel
import app.blog.BlogPageChangeCallback
import app.commission.BonusCommissionAdapter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.dialog.PartnershipFragment
import app.dialog.MessageFragment
import app.fragment.FragmentProvider
import app.functions.ValueConsumer
import app.util.DialogUtil
import home.HomePartnershipViewModel
import app.network.ApiClient
import app.adapter.PartnerAdapter as PartnershipAdapter
import app.promotion.PromotionAdapter
import app.tabs.BlogTabConfigurator
import app.ui.binding.BetFormBinding
import app.ui.binding.BetTypeFormBinding
import app.ui.binding.GridSlotsBinding
import app.ui.binding.HistoryDetailScreenBinding
import app.ui.binding.SliderPanelBinding
import app.ui.binding.TitleBarBinding
import app.ui.binding.TwoActionBarBinding
import app.ui.binding.fontSizeSlider
import app.ui.binding.viewPager
import app.util.NumberFormatter
import app.util.ViewUtils
import app.referral.ValidateScreen
import com.evneren.my4d.base.CustomAppNameAndIcon
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.main.ui.activity.BlogActivity
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.PromotionActivity
import com.evneren.my4d.server.body.CheckOrderParam
import com.evneren.my4d.server.body.RemoveBankParam
import com.evneren.my4d.server.response.AllBlogCover
import com.evneren.my4d.server.response.BonusCommission
import com.evneren.my4d.server.response.Category
import com.evneren.my4d.server.response.JsonGetVersion
import com.evneren.my4d.server.response.Partnership
import com.evneren.my4d.server.response.UserBank
import com.evneren.my4d.server.response.UserList
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Implements ValueConsumer so one class can serve as the listener for every kind. Both fields are
 * exposed as plain Java fields through JvmField.
 */
class DispatchCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    ValueConsumer<Any?> {

    // Runs the callback selected by kind on target.
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Every branch ends in return, so exactly one runs per call. Kinds 0 to 28 other than 12
        // have their own branch, and 12 or any other number, negative or larger, reaches the final
        // else.
        when (kind) {
            0 -> {
                val obj: BonusCommissionFragment = target as BonusCommissionFragment
                // The adapter holder's value is cast to a nullable BonusCommissionAdapter, so
                // while no adapter is set the list is dropped without error.
                val value: ArrayList<BonusCommission> = value as ArrayList<BonusCommission>
                (obj.adapter.value as BonusCommissionAdapter?)?.setItems(value)
                return
            }
            1 -> {
                val obj: MessageFragment = target as MessageFragment
                val value = value as String
                // Passes an empty title. The showMessage extension at the end of the file falls
                // back to that title only when the message itself is empty.
                obj.showMessage("", value)
                return
            }
            2 -> {
                val obj: HistoryDetailScreenBinding = target as HistoryDetailScreenBinding
                val value: ArrayList<UserBank> = value as ArrayList<UserBank>
                // The first and fifth rows follow a non-empty list and the third row follows an
                // empty one, so the two groups switch opposite each other.
                CommonHelper.setVisibleIf(!value.isEmpty(), false, obj.firstRow)
                CommonHelper.setVisibleIf(!value.isEmpty(), false, obj.fifthRow)
                obj.thirdRow.visibility = ViewUtils.visibilityOf(value.isEmpty(), false)
                if (!value.isEmpty()) {
                    // Only the first bank is shown and later entries are ignored. The isEmpty
                    // check above means firstOrNull finds an element here, so a blank field can
                    // come only from a null property of that bank.
                    obj.secondValueText.setTextViewValue(value.firstOrNull()?.bankName)
                    obj.thirdValueText.setTextViewValue(value.firstOrNull()?.bankHolderName)
                    obj.firstValueText.setTextViewValue(value.firstOrNull()?.bankAccNo)
                    return
                }
                return
            }
            3 -> {
                val obj: TwoActionBarBinding = target as TwoActionBarBinding
                val value: UserList = value as UserList
                // Label order does not follow field order: third gets the username, first the last
                // deposit date and second the turnover.
                obj.thirdLabel.setTextViewValue(value.totalTurnoverUsername)
                obj.firstLabel.setTextViewValue(value.lastDepositDate)
                obj.secondLabel.setTextViewValue(value.totalTurnover)
                return
            }
            4 -> {
                val obj: BonusCommissionViewModel = target as BonusCommissionViewModel
                // The value is an index into the current commission list. For example, index 2 of
                // a three-item list emits the third commission. A missing list or a null element
                // ends the call with no emission, and an index past the end throws from the list
                // access.
                val value: Int = value as Int
                val commissionList = obj.commissionList.value
                if (commissionList != null) {
                    val commission: BonusCommission? = commissionList[value]
                    if (commission != null) {
                        obj.selectedCommission.onNext(commission)
                        return
                    }
                    else {
                        return
                    }
                }
                else {
                    return
                }
            }
            5 -> {
                val obj: ChangePasswordViewModel = target as ChangePasswordViewModel
                val validation = obj.newPasswordValidation
                // With a true flag and a password present that fails NumberFormatter.isValid, the
                // model is set to false with the first message id. In every other case it takes
                // the flag itself with the second id. So true with a failing password reports
                // false, true with a passing or absent password reports true, and false reports
                // false.
                val value: Boolean = value as Boolean
                if (value) {
                    val newPassword = obj.newPassword.value
                    if (newPassword != null && !NumberFormatter.isValid(newPassword)) {
                        DialogUtil.setValidateModel(2131821008, false, null, 2, validation)
                        return
                    }
                }
                DialogUtil.setValidateModel(2131821010, value, null, 2, validation)
                return
            }
            6 -> {
                val obj: CustomAppNameViewModel = target as CustomAppNameViewModel
                // Ignores the value and builds a fresh list of four fixed name and icon resource
                // pairs, so subscribers get a new list instance on every call.
                val appNameAndIcons: ArrayList<CustomAppNameAndIcon> = ArrayList<CustomAppNameAndIcon>()
                appNameAndIcons.add(CustomAppNameAndIcon(2131820593, 2131165468))
                appNameAndIcons.add(CustomAppNameAndIcon(2131820762, 2131165529))
                appNameAndIcons.add(CustomAppNameAndIcon(2131820760, 2131165490))
                appNameAndIcons.add(CustomAppNameAndIcon(2131820761, 2131165526))
                obj.appNameAndIcons.onNext(appNameAndIcons)
                return
            }
            7 -> {
                val obj: ProfileViewModel = target as ProfileViewModel
                // Ignores the value and removes the first bank in bankList. Loading is emitted
                // before the request is built, and the same unique tag goes to createService and
                // callApi.
                obj.loadingState.onNext(LoadState.DISPLAY_LOADING)
                val uniqueTag = BaseViewModel.generateUniqueTag()
                val param: RemoveBankParam = RemoveBankParam(null, null)
                val bankList = obj.bankList
                val bankId = bankList.value?.firstOrNull()?.id
                // The signed text and param.id both come from toString of the first bank's id.
                // With an empty or unset list the id is null, so both become the string "null".
                val signature: String = obj.signatureManager.sign(bankId.toString())
                val paramBankId = bankList.value?.firstOrNull()?.id
                param.id = paramBankId.toString()
                param.signature = signature
                obj.callApi(ApiClient.createService(WalletApi::class.java, uniqueTag, 60L).removeBank(param), ResponseHandler3(obj, 2), ApiResponseCallback(obj, 1), false, uniqueTag)
                return
            }
            8 -> {
                val obj: ReferralUserDetailViewModel = target as ReferralUserDetailViewModel
                // Emits the user id only when both the detail and its userId are present.
                // Otherwise nothing is emitted, and the incoming value is never read.
                val userDetail: UserList? = obj.userDetail.value
                if (userDetail != null) {
                    val userId: String? = userDetail.userId
                    if (userId != null) {
                        obj.detailMessage.onNext(userId)
                        return
                    }
                    return
                }
                else {
                    return
                }
            }
            9 -> {
                val obj: ValidateScreen = target as ValidateScreen
                // dismissAllowingStateLoss does not throw when the dialog's state has already been
                // saved, which plain dismiss would.
                obj.dismissAllowingStateLoss()
                return
            }
            10 -> {
                val obj: CustomSplashScreenActivity = target as CustomSplashScreenActivity
                // Starts MainActivity with a fixed flag set. The splash activity is not finished
                // by this branch.
                obj.startActivity(Intent(obj.context(), MainActivity::class.java).setFlags(268468224))
                return
            }
            11 -> {
                val obj: SplashScreenActivity = target as SplashScreenActivity
                val version = value as JsonGetVersion
                // Only a response that carries data reaches checkAppVersion. A null data field
                // ends the call silently.
                val data = version.data
                if (data != null) {
                    obj.checkAppVersion(data)
                    return
                }
                else {
                    return
                }
            }
            13 -> {
                val obj: SocialLoginFragment = target as SocialLoginFragment
                val value = value as String
                // The coroutine runs on the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                obj.lifecycleScope.launch(block = LoginFragmentCoroutine(obj, value))
                return
            }
            14 -> {
                val obj: SocialRegisterDialog = target as SocialRegisterDialog
                val model: SpinnerModel = value as SpinnerModel
                // The spinner model travels as the OBJECT extra, and the picker is started with
                // startActivity rather than for a result.
                obj.startActivity(Intent(obj.getContext(), SpinnerPickerActivity::class.java).putExtra("OBJECT", model))
                return
            }
            15 -> {
                val obj: ResetPasswordViewModel = target as ResetPasswordViewModel
                val text: CharSequence = value as CharSequence
                // Stores a String copy of the typed text rather than the CharSequence itself.
                obj.resetEmail.onNext(text.toString())
                return
            }
            16 -> {
                val obj: CyraDexActivity = target as CyraDexActivity
                val model = value as SpinnerModel
                // Same picker launch as kind 14, here from the activity's context.
                obj.startActivity(Intent(obj.context(), SpinnerPickerActivity::class.java).putExtra("OBJECT", model))
                return
            }
            17 -> {
                val obj: CyraDexConfirmationActivity = target as CyraDexConfirmationActivity
                // Ignores the value and closes the confirmation screen.
                obj.finish()
                return
            }
            18 -> {
                val obj: BetFormBinding = target as BetFormBinding
                val text: String = value as String
                obj.label.setText(text)
                return
            }
            19 -> {
                val obj: BetTypeFormBinding = target as BetTypeFormBinding
                // Ignores the value and leaves only the default group enabled on the third
                // keyboard. refresh is called after all three flags are set.
                val keyboardViewModel = obj.keyboard3.viewModel
                keyboardViewModel.primaryEnabled.onNext(false)
                keyboardViewModel.defaultEnabled.onNext(true)
                keyboardViewModel.secondaryEnabled.onNext(false)
                keyboardViewModel.refresh()
                return
            }
            20 -> {
                val obj: CyraDexViewModel = target as CyraDexViewModel
                // The value indexes the round list, and that round's betType.a is forwarded to
                // aDataSubject. A missing list, round, bet type or a ends the call silently, while
                // an index past the end throws.
                val value: Int = value as Int
                val roundDataList = obj.roundDataSubject.value
                if (roundDataList != null) {
                    val roundData = roundDataList[value]
                    if (roundData != null) {
                        val betType = roundData.betType
                        if (betType != null) {
                            val aData = betType.a
                            if (aData != null) {
                                obj.aDataSubject.accept(aData)
                                return
                            }
                            else {
                                return
                            }
                        }
                        else {
                            return
                        }
                    }
                    else {
                        return
                    }
                }
                else {
                    return
                }
            }
            21 -> {
                val obj: BetThreeViewModel = target as BetThreeViewModel
                val inputText = obj.inputText
                // Input such as "A123" shows loading and sends a CheckOrderParam whose order is
                // A123. Null or empty input only emits an error message id and makes no request.
                val input: CharSequence? = inputText.value
                if (input != null && input.length != 0) {
                    val currentText: String? = inputText.value
                    val orderNo: String = if (currentText != null) currentText else ""
                    obj.loadState.onNext(LoadState.DISPLAY_LOADING)
                    val param: CheckOrderParam = CheckOrderParam(null)
                    param.order = orderNo
                    val uniqueTag = BaseViewModel.generateUniqueTag()
                    // The same unique tag is given to createService and callApi. Response handling
                    // is delegated to the view model with selectors 6 and 8.
                    obj.callApi(ApiClient.createService(BetApi::class.java, uniqueTag, 60L).checkOrder(param), ResponseHandler3(obj, 6), ActionResponseHandler(obj, 8), false, uniqueTag)
                    return
                }
                else {
                    obj.errorMessageId.onNext(2131821026)
                    return
                }
            }
            22 -> {
                val obj: PartnershipFragment = target as PartnershipFragment
                val value: ArrayList<*> = value as ArrayList<*>
                (obj.partnerAdapter.value as PartnershipAdapter?)?.addItems(value)
                return
            }
            23 -> {
                val obj: TitleBarBinding = target as TitleBarBinding
                val text: String = value as String
                // Sets the title bar text straight from the value, which must be a String.
                obj.titleText.setText(text)
                return
            }
            24 -> {
                val obj: HomePartnershipViewModel = target as HomePartnershipViewModel
                val partnerships: ArrayList<*> = value as ArrayList<*>
                // The cast to ArrayList<Partnership> is unchecked because of type erasure. A list
                // holding other elements passes here and fails only when an element is read as a
                // Partnership.
                obj.partnerships.onNext(partnerships as ArrayList<Partnership>)
                return
            }
            25 -> {
                val obj: BlogActivity = target as BlogActivity
                val cover = value as AllBlogCover
                val categories: ArrayList<Category>? = cover.categories
                // A null category list leaves the pager untouched.
                if (categories != null) {
                    val articles = cover.articles
                    val pageChangeCallback = obj.pageChangeCallback
                    val tabPager = obj.binding.tabPager
                    // Mutates the response's own list by inserting a category at index 0. Tab 0 is
                    // therefore this extra entry, and server category n appears at tab n+1.
                    categories.add(0, Category("", obj.getString(2131820583)))
                    val supportFragmentManager = obj.supportFragmentManager
                    val lifecycle = obj.lifecycle
                    val fragmentAdapter: FragmentCreatorAdapter = FragmentCreatorAdapter(supportFragmentManager, lifecycle)
                    val iterator: Iterator<Category> = categories.iterator()
                    while (iterator.hasNext()) {
                        val category: Category = iterator.next()
                        // Each category, the inserted one included, gets its own FragmentProvider
                        // with the same full article list.
                        fragmentAdapter.addFragment(FragmentProvider(1, category, articles))
                    }
                    val viewPager = tabPager.viewPager
                    viewPager.setAdapter(fragmentAdapter)
                    // The callback is stored in the subject first and then registered from its
                    // value. The !! relies on the onNext just above having set it.
                    pageChangeCallback.onNext(BlogPageChangeCallback(obj, categories, tabPager))
                    viewPager.registerOnPageChangeCallback(pageChangeCallback.value!!)
                    val tabLayout = tabPager.tabLayout
                    // TabLayoutMediator.attach needs the pager's adapter to be set already, which
                    // is why setAdapter runs earlier.
                    TabLayoutMediator(tabLayout, viewPager, BlogTabConfigurator(obj, tabPager, categories)).attach()
                    // Keeps one page on each side of the current page alive.
                    viewPager.setOffscreenPageLimit(1)
                    return
                }
                else {
                    return
                }
            }
            26 -> {
                val obj: SliderPanelBinding = target as SliderPanelBinding
                val fontSize: Float = value as Float
                // Moves the font size slider to the Float value.
                obj.fontSizeSlider.setValue(fontSize)
                return
            }
            27 -> {
                val obj: ContactUsActivity = target as ContactUsActivity
                val url: String = value as String
                // No handler check is made. If nothing can open the URL, startActivity throws
                // ActivityNotFoundException.
                obj.startActivity(Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)))
                return
            }
            28 -> {
                val obj: GridSlotsBinding = target as GridSlotsBinding
                val isShown = value as Boolean
                // True shows wallet and profile and hides live result and login, and false does
                // the reverse, so the two pairs always take opposite states.
                obj.liveResultContainer.visibility = ViewUtils.visibilityOf(!isShown, false)
                obj.loginContainer.visibility = ViewUtils.visibilityOf(!isShown, false)
                obj.walletContainer.visibility = ViewUtils.visibilityOf(isShown, false)
                obj.profileContainer.visibility = ViewUtils.visibilityOf(isShown, false)
                return
            }
            else -> {
                // Every kind without its own branch lands here and is treated as a promotion list.
                // A target that is not a PromotionActivity fails at this cast.
                val obj: PromotionActivity = target as PromotionActivity
                val promotions: ArrayList<*> = value as ArrayList<*>
                (obj.promotionAdapter.value as PromotionAdapter?)?.addItems(promotions)
                return
            }
        }
    }
}

/** The message dialog's text as kind 1 gives it: an empty title and the message, shown by the sheet. */
private fun MessageFragment.showMessage(title: String, message: String) = showMessage(message.ifEmpty { title })
