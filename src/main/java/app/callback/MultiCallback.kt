/*
 * Routes RxJava emissions to many unrelated screens, view models and bindings from one class. The
 * kind given to the constructor selects one branch of accept, and that branch casts target, and
 * usually the emitted value, to the type it expects. A target or payload of another type throws
 * ClassCastException, so kind and target must be paired when the callback is built. Most branches
 * push values into relays owned by the target, start activities or start requests, and the class
 * keeps no state of its own. subscribe lets the same instance back an Observable that emits a
 * Slider's value changes.
 */
package app.callback

import android.content.Intent
import android.os.Bundle

import app.dispatch.ActionCallback

import app.model.OpenType
import app.model.SpinnerType
import app.base.BaseActivity
import app.base.BaseDialogFragment
import app.base.LoadState
import app.base.BaseViewModel
import app.base.ResultUiRunnable as ViewStateTask
import app.base.ViewUpdateTask
import app.base.DialogTask
import app.dispatch2.RunnableDispatcher
import app.core.ActionType
import app.account.ResponseHandler
import app.account.ResponseHandler2
import app.account.ResultHandler
import app.main.DashboardFragment
import app.main.HistoryFragment
import notification.NotificationViewModel
import app.payment.AddBankViewModel
import app.payment.GalleryViewModel
import app.payment.HistoryViewModel
import app.payment.WithdrawViewModel
import app.dispatch.ProfileFragment
import app.deposit.ui.DeferredTask as ScreenTask
import app.tools.SliderRemover
import app.tools.SliderValueListener
import app.util.formatCredit
import app.util.logE
import app.util.show
import app.util.toVisibility
import app.ui.binding.DetailFormBinding
import app.ui.binding.RecyclerCardScreenBinding
import app.ui.binding.tvEmpty
import app.ui.binding.tvCardName
import app.ui.binding.tabPager
import app.ui.binding.viewPager
import app.ui.binding.SpinnerBinding
import app.ui.binding.toolbarLayout
import app.handler2.TipsViewModel
import app.api.PackageApi
import app.api.WalletApi
import app.network.ApiClient
import app.viewmodel.AdViewModel
import app.handler2.AppUpdateViewModel
import app.handler2.BlogViewModel
import app.handler2.ChangeFontSizeViewModel
import app.handler2.ChangeLanguageViewModel
import app.handler2.MainViewModel
import app.handler2.PackageRankViewModel
import app.handler2.UpdatePackageHandler

import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.base.DialogMessageModel
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData
import com.evneren.my4d.base.SpinnerProviderModel
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import com.evneren.my4d.module.wallet.ui.activity.DepositSpinnerPickerActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.my4d.server.body.UpdatePackageParam
import com.evneren.my4d.server.response.PaymentMethodByCurrencies as PaymentMethodCurrency
import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

import java.util.ArrayList

class MultiCallback(
    val target: Any,
    val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any?>,
    ObservableOnSubscribe<Any?> {
    /**
     * Any kind without its own branch below falls through to the NotificationViewModel branch at
     * the end.
     */
    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                (target as ContactUsActivity).apply {
                    // The emitted value must be a String, and it is used as both arguments of
                    // copyToClipboard.
                    val text = it as String
                    copyToClipboard(text, text)
                }
            }

            1 -> {
                (target as MainActivity).apply {
                    // The emitted value is ignored, and each emission opens SettingActivity.
                    val intent = Intent(activityContext(), SettingActivity::class.java)
                    startActivity(intent)
                }
            }

            2 -> {
                (target as ProfileFragment).apply {
                    val dialogModel = CommonDialogModel(
                        getString(R.string.logout),
                        getString(R.string.are_you_sure_want_to_logout),
                        getString(R.string.yes),
                        getString(R.string.no),
                        R.drawable.ic_logout,
                        false
                    )

                    // The dialog's answer is handled by an ActionCallback built with this
                    // fragment. This branch only shows the dialog.
                    childFragmentManager.show(dialogModel, ActionCallback(this, 1))
                }
            }

            4 -> {
                (target as AppUpdateViewModel).apply {
                    // The emitted value is ignored. Every emission posts SKIP_UPDATE and then
                    // triggers downloadManager with Unit.
                    eventSubscribeManager.post(ActionEvent(ActionType.SKIP_UPDATE))
                    downloadManager.accept(Unit)
                }
            }

            5 -> {
                (target as BlogViewModel).apply {
                    (it as ActionEvent).apply {
                        // Only SKIP_UPDATE events act here. The branch needs the STRING extra on
                        // intent and the loaded categories; if either is missing, it does nothing.
                        if (action == ActionType.SKIP_UPDATE) {
                            intent?.getStringExtra("STRING")?.let { str ->
                                allBlogCover.value?.categories?.let { categories ->
                                    val index = categories.indexOfFirst { category -> category?.key == str }
                                    selectedCategory.accept(index)
                                }
                            }
                        }
                    }
                }
            }

            6 -> {
                (target as AdViewModel).apply {
                    removeAds()
                }
            }

            7 -> {
                (target as ChangeFontSizeViewModel).apply {
                    // Returns quietly when no font size factor has been set yet.
                    val fontSize = fontSizeFactor.value ?: return

                    // The size steps up only while the current factor is below maxSize. A missing
                    // fontSizeModel makes both the limit and the step 0, so a positive factor
                    // never grows. For example, factor 1.0 with step 0.1 and max 1.3 becomes 1.1.
                    if (fontSize < (fontSizeModel.value?.maxSize ?: 0f)) {
                        fontSizeInitial.accept(
                            fontSize.plus(fontSizeModel.value?.stepSize ?: 0f)
                        )
                    }
                }
            }

            8 -> {
                (target as ChangeLanguageViewModel).apply {
                    // The emitted value is the picked list position. If the list or the entry at
                    // that position is missing, the language id falls back to "en" before
                    // languageSaved is signalled.
                    val position = it as Int
                    val pair = languageList.value

                    sessionManager.language = pair?.get(position)?.id ?: "en"
                    languageSaved.accept(Unit)
                }
            }

            9 -> {
                (target as MainViewModel).apply {
                    val lastDetail = currentScreen.value
                    // The screen is switched and reloaded only when it is not already HOME, so
                    // repeated emissions while on HOME do nothing.
                    if (lastDetail != OpenType.HOME) {
                        currentScreen.accept(OpenType.HOME)
                        // loadUrl runs only after currentScreen has been set to HOME.
                        loadUrl()
                    }
                }
            }

            10 -> {
                (target as PackageRankViewModel).apply {
                    // The loading state is set before the request is built.
                    loadState.accept(LoadState.DISPLAY_LOADING)
                    val param = UpdatePackageParam(null).apply {
                        // rankId is read from selectedRankId at the moment of the emission.
                        rankId = selectedRankId.value
                    }
                    // One generated tag is passed both to ApiClient.create and to makeRequest,
                    // which ties the created API client to this request.
                    val key = BaseViewModel.generateUniqueTag()

                    makeRequest(
                        ApiClient.create(PackageApi::class.java, key, 60L)
                            .updatePackage(param),
                        UpdatePackageHandler(this, param),
                        ResponseHandler2(this, 14),
                        true,
                        key
                    )
                }
            }

            11 -> {
                (target as TipsViewModel).apply {
                    // Unlike kind 10, this branch sets LOADING rather than DISPLAY_LOADING and
                    // passes false to makeRequest.
                    loadState.accept(LoadState.LOADING)
                    val key = BaseViewModel.generateUniqueTag()

                    makeRequest(
                        ApiClient.create(WalletApi::class.java, key, 60L).getWalletBalance(),
                        ResponseHandler(this, 9),
                        ResultHandler(this, 12),
                        false,
                        key
                    )
                }
            }

            12 -> {
                (target as DetailFormBinding).apply {
                    // Progress visibility follows the emitted Boolean, which must not be null.
                    progressLayout.visibility =
                        (it as Boolean).toVisibility(false)
                }
            }

            13 -> {
                (target as DepositSpinnerPickerActivity).apply {
                    @Suppress("UNCHECKED_CAST")
                    val data = it as ArrayList<PaymentMethodCurrency>
                    // The list replaces the adapter's items only if an adapter has been set.
                    // Otherwise the data is dropped.
                    paymentMethodAdapter.value?.setNewList(data)
                }
            }

            14 -> {
                (target as HistoryActivity).apply {
                    val actionEvent = it as ActionEvent
                    val tabPager = binding.tabPager
                    // PAGE_ENABLED and PAGE_DISABLED turn swiping of the pager on and off. Any
                    // other action leaves it unchanged.
                    when (actionEvent.action) {
                        ActionType.PAGE_ENABLED -> tabPager.viewPager.isUserInputEnabled = true
                        ActionType.PAGE_DISABLED -> tabPager.viewPager.isUserInputEnabled = false
                        else -> {

                        }
                    }
                }
            }

            15 -> {
                (target as RecyclerCardScreenBinding).apply {
                    it as String

                    // tvEmpty's visibility depends on whether the string has any text, and the
                    // same string is formatted as credit for tvCardName.
                    tvEmpty.visibility = (!it.isEmpty()).toVisibility(false)
                    tvCardName.text = it.formatCredit()
                }
            }

            17 -> {
                (target as HistoryFragment).apply {
                    val isDisplay = it as Boolean
                    val adapter = historyLive.value

                    // If there is no adapter yet, the flag is dropped rather than stored.
                    adapter?.isDisplayReward = isDisplay
                }
            }

            18 -> {
                (target as DashboardFragment).apply {
                    val intent = Intent(fragmentContext(), HistoryActivity::class.java)
                    startActivity(intent)
                }
            }

            20 -> {
                (target as AddBankViewModel).apply {
                    val list: ArrayList<SpinnerModelListData> = arrayListOf()

                    // Each bank option adds one row, in order. A null option maps to a null name
                    // and still adds a row.
                    bankOptions.value?.map { it?.name }?.forEach {
                        list.add(SpinnerModelListData(it))
                    }

                    bankSpinnerEvent.accept(
                        SpinnerModel(
                            R.string.bank_name,
                            SpinnerType.BANK,
                            list
                        )
                    )
                }
            }

            21 -> {
                (target as HistoryViewModel).apply {
                    // isRefreshing is raised before loadHistory starts.
                    isRefreshing.accept(true)

                    loadHistory()
                }
            }

            22 -> {
                (target as GalleryViewModel).apply {
                    inputText.accept(it as String)
                }
            }

            23 -> {
                (target as WithdrawViewModel).apply {
                    // addBankEvent fires only once master data has been loaded.
                    masterData.value?.let {
                        addBankEvent.accept(it)
                    }
                }
            }

            26 -> {
                (target as BaseActivity).apply {
                    // The value may be null. Null, and any state without a branch, does nothing;
                    // every other state posts exactly one task to the UI thread.
                    when (it as LoadState?) {
                        LoadState.DISPLAY_LOADING -> {
                            // runOnUiThread runs the task at once when already on the UI thread,
                            // so this catch also covers failures inside the task. The message is
                            // logged and not rethrown, which keeps the exception out of the Rx
                            // stream.
                            try {
                                runOnUiThread(ViewUpdateTask(this, 1))
                            } catch (e: Exception) {
                                e.message.logE()
                            }
                        }

                        LoadState.LOADING -> {
                            try {
                                runOnUiThread(ViewStateTask(this, 1))
                            } catch (e: Exception) {
                                e.message.logE()
                            }
                        }

                        LoadState.EMPTY -> {
                            try {
                                runOnUiThread(ScreenTask(this, 9))
                            } catch (e: Exception) {
                                e.message.logE()
                            }
                        }

                        LoadState.FINISH_DISPLAY_LOADING -> {
                            try {
                                runOnUiThread(ViewUpdateTask(this, 0))
                            } catch (e: Exception) {
                                e.message.logE()
                            }
                        }

                        LoadState.FINISH_LOADING -> {
                            try {
                                runOnUiThread(ViewStateTask(this, 0))
                            } catch (e: Exception) {
                                e.message.logE()
                            }
                        }

                        LoadState.NO_INTERNET -> {
                            try {
                                runOnUiThread(DialogTask(this, R.string.no_internet_connection, 1))
                            } catch (e: Exception) {
                                e.message.logE()
                            }
                        }

                        else -> {

                        }
                    }
                }
            }

            27 -> {
                (target as BaseDialogFragment).apply {
                    val message = it as DialogMessageModel
                    // No dialog is posted once the host activity is finishing. requireActivity
                    // itself throws if the fragment is not attached.
                    if (!requireActivity().isFinishing)
                        requireActivity().runOnUiThread(
                            RunnableDispatcher(7, this, message)
                        )
                }
            }

            28 -> {
                (target as SpinnerBinding).apply {
                    val str = it as String
                    toolbarLayout.toolbar.setTitle(str)
                }
            }

            else -> {
                (target as NotificationViewModel).apply {
                    // The emitted SpinnerProviderModel feeds four relays in turn. unreadCount is
                    // updated only when selectedPosition is present, after converting it with
                    // toInt.
                    val item = it as SpinnerProviderModel
                    notiAdapter.accept(item)
                    navigatorId.accept(item.title.toString())
                    item.selectedPosition?.let { position ->
                        unreadCount.accept(position.toInt())
                    }
                    numberOfPages.accept(item.list)
                }
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        (target as Slider).apply {
            // Each subscription adds its own listener, which forwards the slider's value changes
            // to this emitter.
            val listener = SliderValueListener(emitter)
            addOnChangeListener(listener)
            // Install the cancellable on the emitter; it runs at once if the emitter is already disposed
            emitter.setCancellable(SliderRemover(this, listener))
        }
    }
}
