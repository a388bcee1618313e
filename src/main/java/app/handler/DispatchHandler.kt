/*
 * Routes callbacks from many screens through one class: the constructor takes a target object and
 * an integer kind, and accept casts the target to the type that kind expects before acting on it.
 * The payload passed to accept is cast the same way, so a wrong target or value type for a given
 * kind throws ClassCastException. onConfigureTab ignores kind and treats target as a list of tab
 * data instead. No state is kept beyond the two constructor values, so one instance only ever runs
 * the one branch fixed at creation.
 */
package app.handler

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import app.api.PackageApi
import app.base.BaseActivity
import app.base.BaseBottomSheetFragment
import app.base.BaseViewModel
import app.base.DialogTask
import app.base.LoadState
import app.callback2.AccountService
import app.callback2.ProgressSubject
import app.dialog.WebViewFragment as WebLinkFragment
import app.account.ApiResponseCallbackSecond as ErrorDispatcher
import app.account.ApiResponseCallback as SuccessDispatcher
import app.dispatch.CommonHelper
import app.dispatch2.RunnableDispatcher
import app.handler2.AppUpdateViewModel
import app.handler2.BlogViewModel2
import app.handler2.ChangeFontSizeViewModel
import app.handler2.ContactUsViewModel
import app.handler2.InputConsumer
import app.handler2.NonEmptyPredicate
import app.handler2.TipsViewModel
import app.network.ApiClient
import app.payment.AddBankViewModel
import app.payment.GalleryViewModel
import app.payment.WalletViewModel
import app.ui.binding.LabelBinding
import app.ui.binding.RefreshListBinding
import app.ui.binding.onboardingListVerticalLayout
import app.ui.binding.SearchInputBinding
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.server.body.GiveTipsParam
import com.evneren.my4d.server.response.GetPackageInfoCover
import com.evneren.my4d.server.response.HistoryMasterDataCover
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.functions.ValueConsumer

/**
 * One callback object shared by several screens and libraries; [kind] selects which body runs.
 */
class DispatchHandler(val target: Any?, val kind: Int)
    : ValueConsumer<Any?>, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Any kind not listed below falls to the final else branch, which finishes a
     * SpinnerProviderPickerActivity.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                // A true value hides the label path passed to CommonHelper and shows the next
                // arrow; false does the reverse.
                val boolValue = value as Boolean
                (target as LabelBinding).apply {
                    CommonHelper.setVisibility(!boolValue, false, txtLabel)
                    imgNext.visibility = ViewUtils.toVisibility(boolValue, false)
                    img.visibility = View.GONE
                    layoutContent.visibility = View.VISIBLE
                }
            }

            // The value must be a URI string; with no app able to handle ACTION_VIEW,
            // startActivity throws ActivityNotFoundException.
            2 -> (target as WebLinkFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value as String)))

            3 -> {
                val data = value as GetPackageInfoCover
                (target as ProgressSubject).run {
                    // When no adapter is set yet, the rank list is dropped.
                    rankAdapter.value?.setData(data.rankList)
                }
            }

            // Allowing state loss lets dismissal succeed even after the host has saved its
            // instance state.
            4 -> (target as AccountService).dismissAllowingStateLoss()

            5 -> (target as AppUpdateViewModel).run {
                // A fixed address is used when no version info or extraLink is present.
                downloadLink.onNext(appVersion.value?.extraLink ?: "https://downloads.example/apk/download/android")
            }

            6 -> (target as BlogViewModel2).loadData()

            7 -> (target as ChangeFontSizeViewModel).run {
                fontSize.value?.let {
                    // With fontSize 16, minSize 12 and step 2, this emits 14; at 12 nothing is
                    // emitted. Without display settings the step is 0, so the same size is emitted
                    // again.
                    if (it > (fontDisplaySize.value?.minSize ?: 0f)) {
                        updatedFontSize.onNext(it - (fontDisplaySize.value?.step ?: 0f))
                    }
                }
            }

            8 -> (target as ContactUsViewModel).run {
                // The value is a position in contactUsList; when the list is null, item is null
                // and nothing is dispatched.
                val index = value as Int
                val item = contactUsList.value?.get(index)
                when {
                    item?.key == "phone" -> item.value?.let { phoneEvent.accept(it) }
                    item?.key == "email" -> item.value?.let { emailEvent.accept(it) }
                    item?.key == "whatsapp" -> item.value?.let { whatsappEvent.accept(it) }
                    item?.key == "wechat" -> item.value?.let { wechatEvent.accept(it) }
                    item?.key == "telegram" -> item.value?.let { telegramEvent.accept(it) }
                    else -> item?.value?.let { otherEvent.accept(it) }
                }
            }

            9 -> (target as TipsViewModel).run {
                // Only the first current amount is checked, mapped through NonEmptyPredicate and
                // handed to InputConsumer kind 1.
                val amountChecked = tipsAmount.take(1).map(NonEmptyPredicate)
                observe(amountChecked, InputConsumer(this, 1))
                if (ValidationUtils.isAllValid(listOf(tipsAmountValidation))) {
                    loadingState.onNext(LoadState.DISPLAY_LOADING)
                    val param = GiveTipsParam(null)
                    param.amount = tipsAmount.value.toString()
                    // The same tag is given both to the client and to request, tying this call to
                    // its response handling.
                    val uniqueTag = BaseViewModel.createUniqueTag()
                    val request = ApiClient.create(PackageApi::class.java, uniqueTag, 60L).giveTips(param)
                    // Success goes to SuccessDispatcher kind 10 and failure to ErrorDispatcher
                    // kind 9.
                    request(request, SuccessDispatcher(this, 10), ErrorDispatcher(this, 9), true, uniqueTag)
                }
            }

            10 -> (target as SearchInputBinding).run {
                // Clearing the text and swapping icons return the search box to its empty look.
                searchEditText.setText("")
                searchIcon.visibility = View.VISIBLE
                clearIcon.visibility = View.GONE
            }

            12 -> (target as OrderDetailActivity).run {
                Intent(getContext(), MainActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK empties the back stack so MainActivity becomes the
                    // only screen.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(this)
                }.also {
                    finish()
                }
            }

            13 -> (target as TransferActivity).run {
                Intent(getContext(), HistoryActivity::class.java).apply {
                    // HistoryActivity is told through OPEN_TYPE to open on transfer orders; finish
                    // then removes this screen from the stack.
                    putExtra("OPEN_TYPE", "USER_TRANSFER_ORDER")
                }.also {
                    startActivity(it)
                    finish()
                }
            }

            15 -> (target as RefreshListBinding).run {
                onboardingListVerticalLayout.visibility = View.VISIBLE
            }

            18 -> (target as AddBankViewModel).run {
                // The list is cast without element checks; a wrong element type fails later where
                // items are read.
                bankList.onNext((value as ArrayList<*>).castTo())
            }

            19 -> (target as GalleryViewModel).run {
                keyword.onNext((value as CharSequence).toString())
            }

            20 -> (target as WalletViewModel).run {
                // A refresh flag is emitted before loading starts.
                refreshRequest.onNext(true)
                loadData()
            }

            26 -> (target as BaseActivity).run {
                (value as Int?)?.let {
                    // A null value posts nothing; otherwise DialogTask runs on the UI thread with
                    // the code and 0.
                    runOnUiThread(DialogTask(this, it, 0))
                }
            }

            27 -> (target as BaseBottomSheetFragment).run {
                val number = value as Int?
                if (!requireActivity().isFinishing) {
                    // A null number is passed through to RunnableDispatcher kind 9 unchanged.
                    requireActivity().runOnUiThread(RunnableDispatcher(9, this, number))
                }
            }

            28 -> (target as SpinnerPickerActivity).run {
                val list = value as ArrayList<*>
                // As in kind 18, the list is cast unchecked before reaching the adapter.
                spinnerAdapter.value?.setData(list.castTo())
            }

            else ->
                (target as SpinnerProviderPickerActivity).finish()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Here target must be the tab data list; a null entry leaves the tab text null, and a
        // position past the end throws.
        val masterData = (target as ArrayList<*>)[position] as HistoryMasterDataCover?
        val name = masterData?.name
        // Same steps as setting the tab text: description first, then text, then refresh the view
        tab.text = name
    }

    // Raw lists arrive untyped; the receiving side decides the element type
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.castTo(): T = this as T
}
