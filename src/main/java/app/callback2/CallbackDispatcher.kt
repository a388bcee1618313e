/*
 * Routes callbacks from several listener interfaces to one target object, and the integer kind
 * fixed at construction picks the action. accept casts target to the type that kind expects, then
 * starts an activity, pushes values into a view model's subjects, updates a binding, fires a
 * network request or shows a dialog. subscribe ignores kind and turns the target's input stream
 * into a stream of text lines. onSuccess hands its result to a function target. Because target and
 * kind never change, one instance always runs the same accept branch.
 */
package app.callback2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.api.PackageApi
import app.base.DialogTask as ActivityUiRunnable
import app.base.BaseActivity
import app.base.BaseDialogFragment
import app.base.BaseFragment
import app.base.FragmentCreatorAdapter
import app.base.LoadState
import app.base.BaseViewModel
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.my4d.server.response.AppVersionCover
import com.evneren.my4d.server.response.Article
import com.evneren.my4d.server.response.HistoryMasterDataCover
import com.evneren.my4d.server.response.Package
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayoutMediator
import app.core.AnalyticsTracker
import app.main.DashboardFragment
import app.ui.binding.DetailFormBinding
import app.ui.binding.WalletFormBinding
import app.ui.binding.amountEditText
import app.ui.binding.WithdrawBinding
import app.functions.ValueConsumer
import app.account.ActionResponseHandler as ErrorCallback
import app.account.ResultHandler as SuccessCallback
import history.HistoryPageCreator
import app.handler2.AppUpdateViewModel
import app.handler2.BlogViewModel
import app.handler2.BlogViewModel2
import app.handler2.LiveChatViewModel
import app.handler2.PackageRankViewModel
import app.handler2.PromotionViewModel
import app.network.ApiClient
import sources.Emitter
import app.bridge2.DelegatingHandler as HandlerCallback
import runnables.MessageRunnable
import sources.EmitterSource
import spinner.SpinnerViewModel
import app.handler.DispatchHandler as TabTitleStrategy
import tasks.TaskRunnable as UiTask
import app.util.ViewUtils
import app.util.DialogUtil
import app.payment.GalleryViewModel
import app.payment.HistoryMasterViewModel
import app.payment.WalletViewModel
import java.io.IOException
import kotlin.jvm.functions.Function1

// One class implementing several library callback interfaces. `kind` selects behavior.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ValueConsumer<Any?>, OnSuccessListener<Any?>, EmitterSource {

    /**
     * Each branch casts host, and usually t, before doing anything else, so a kind paired with a
     * target of the wrong type throws ClassCastException before any side effect.
     */
    override fun accept(t: Any?) {
        val host = target
        when (kind) {
            25 -> {
                host as BaseDialogFragment
                // msg!! throws on null and an empty message is skipped; the UI work is posted only
                // while the hosting activity is not finishing.
                val msg = t as String?
                if (msg!!.length != 0 && !host.requireActivity().isFinishing) {
                    host.requireActivity().runOnUiThread(MessageRunnable(4, host, msg))
                }
            }
            24 -> {
                host as BaseActivity
                // A null resource id posts nothing.
                val resId = t as Int?
                if (resId != null) {
                    host.runOnUiThread(ActivityUiRunnable(host, resId, 1))
                }
            }
            26 -> {
                host as BaseFragment
                val value = t as Int?
                if (!host.requireActivity().isFinishing) {
                    // Unlike kind 24, a null value is still passed on; only a finishing activity
                    // stops the post.
                    host.requireActivity().runOnUiThread(UiTask(8, host, value))
                }
            }
            0 -> {
                host as AppUpdateDialog
                val url = t as String
                // Opens whatever app handles the URL through an ACTION_VIEW intent; t must be a
                // non-null String here.
                host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            16 -> {
                host as DashboardFragment
                host.startActivity(Intent(host.fragmentContext(), WithdrawActivity::class.java))
            }
            20 -> {
                host as WalletViewModel
                // Emits Unit as a refresh signal; the value t is not used.
                host.refreshTrigger.onNext(Unit)
            }
            10 -> {
                host as WithdrawBinding
                val amount = t as String
                host.etCommonEditText.setText(amount)
            }
            11 -> {
                host as WithdrawActivity
                val intent = Intent(host.activityContext(), HistoryActivity::class.java)
                intent.putExtra("OPEN_TYPE", "WITHDRAW_ORDER")
                host.startActivity(intent)
                // Finishing after the start removes the withdraw screen from the back stack, so
                // going back from history does not return to it.
                host.finish()
            }
            18 -> {
                host as HistoryMasterViewModel
                host.getHistoryMonthYearMaster()
            }
            6 -> {
                host as PackageRankViewModel
                val position = t as Int
                host.selectedPosition.onNext(position)
                // position must be a valid index into rankList or get throws; a null rank id
                // leaves selectedRankId untouched.
                host.packageInfo.value?.rankList?.get(position)?.rankId?.let {
                    host.selectedRankId.onNext(it.toString())
                }
                val result = arrayListOf<Package?>()
                // The cast target is not nullable, so a null packageData fails here.
                val packageData =
                    host.packageInfo.value?.rankList?.get(position)?.packageData as ArrayList<Package?>
                for (item in packageData) {
                    // Items whose id matches one of four codes get a fixed list of logo drawables;
                    // every item, matched, unmatched or null, is still added to result in its
                    // original order.
                    when (item?.id) {
                        "MPTSBKW" -> {
                            item?.providerImageDrawableIdList = arrayListOf(R.drawable.img_spribe_logo, R.drawable.img_pragmatic_logo, R.drawable.img_playtech_logo, R.drawable.img_evo_logo, R.drawable.img_sagaming_logo, R.drawable.img_bt_logo, R.drawable.img_amg)
                        }
                        "GNL" -> {
                            item?.providerImageDrawableIdList = arrayListOf(R.drawable.img_jili_logo, R.drawable.img_pp_logo, R.drawable.img_microgaming_logo, R.drawable.img_xe88)
                        }
                        "H" -> {
                            item?.providerImageDrawableIdList = arrayListOf(R.drawable.img_dreamgame_logo)
                        }
                        "E" -> {
                            item?.providerImageDrawableIdList = arrayListOf(R.drawable.img_tfg_logo)
                        }
                    }
                    result.add(item)
                }
                // Emits a new list, but its items are the same objects whose drawable lists were
                // just set.
                host.packageList.onNext(result)
            }
            27 -> {
                host as SpinnerViewModel
                val model = t as SpinnerModel
                host.selectedSpinner.onNext(model)
                // The string template turns a null value into the text "null".
                host.selectedText.onNext("${model.value}")
                model.id?.let {
                    // A null id leaves selectedId untouched.
                    host.selectedId.onNext(it.toInt())
                }
                host.selectedLabel.onNext(model.title)
            }
            4 -> {
                host as BlogViewModel2
                val keyword = host.searchKeyword.value
                // A non-empty keyword runs a search; otherwise, for example with keyword "", the
                // stored article list is shown again if hasItems accepts it.
                if (keyword != null && keyword.length > 0) {
                    host.searchBlogList()
                } else if (host.hasItems(host.articleList.value)) {
                    host.articleList.value?.let {
                        host.displayedArticles.onNext(it)
                    }
                }
            }
            8 -> {
                host as DetailFormBinding
                val value = t as Boolean
                host.fifthCard.visibility = ViewUtils.toVisibility(value, false)
            }
            3 -> {
                host as BlogViewModel
                host.getBlogList()
            }
            19 -> {
                host as GalleryViewModel
                val value = t as Boolean
                DialogUtil.emitValidation(2131820585, value, null, 2, host.validation)
            }
            5 -> {
                host as LiveChatViewModel
                host.loadingState.onNext(LoadState.DISPLAY_LOADING)
                // One fresh tag is shared by the service and by launchRequest, which ties the
                // request to that tag.
                val tag = BaseViewModel.newUniqueTag()
                host.launchRequest(
                    ApiClient.createService(PackageApi::class.java, tag, 60L).getLiveChat(),
                    SuccessCallback(host, 8),
                    ErrorCallback(host, 12),
                    false,
                    tag
                )
            }
            1 -> {
                host as ArticleHostFragment
                val article = t as Article
                // The article reaches the detail fragment as a parcelable under the key OBJECT.
                val detailFragment = ArticleDetailFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("OBJECT", article)
                    }
                }
                // The child fragment manager keeps the detail fragment inside the host fragment.
                ViewUtils.showFragment(detailFragment, host.childFragmentManager)
            }
            9 -> {
                host as HistoryActivity
                val monthYearMaster = t as ArrayList<*>
                val headerSection = host.binding.headerSection
                val adapter = FragmentCreatorAdapter(host.supportFragmentManager, host.lifecycle).apply {
                    // One history page is added per month-year entry in list order, so tab
                    // position i matches element i of monthYearMaster, which the title strategy
                    // also receives.
                    monthYearMaster.forEach { data ->
                        addFragment(HistoryPageCreator(data as HistoryMasterDataCover, 0))
                    }
                }
                // The adapter must be set before attach, because TabLayoutMediator requires the
                // pager to have an adapter when it attaches.
                headerSection.pager.adapter = adapter
                TabLayoutMediator(
                    headerSection.tabLayout,
                    headerSection.pager,
                    TabTitleStrategy(monthYearMaster, 11)
                ).attach()
                // Keeps one page on each side of the current page alive.
                headerSection.pager.offscreenPageLimit = 1
            }
            2 -> {
                host as AppUpdateViewModel
                val appVersionCover = t as AppVersionCover
                // The cover is pushed first and the version is read back from host.cover; when
                // downloading is true forceUpdateVer is shown, and when it is false or null
                // latestVer is shown.
                host.cover.onNext(appVersionCover)
                val version = if (host.downloading.value == true) {
                    host.cover.value?.forceUpdateVer
                } else {
                    host.cover.value?.latestVer
                }

                // A null version leaves versionText untouched.
                if (version != null) host.versionText.accept(version)
            }
            15 -> {
                host as WalletFormBinding
                val value = t as String
                host.amountEditText.setEditTextText(value)
            }
            7 -> {
                host as PromotionViewModel
                // Uses LoadState.LOADING, whereas the live chat request in kind 5 uses
                // DISPLAY_LOADING.
                host.loadingState.onNext(LoadState.LOADING)
                val tag = BaseViewModel.newUniqueTag()
                host.launchRequest(
                    ApiClient.createService(PackageApi::class.java, tag, 60L).getPromotionList(),
                    SuccessCallback(host, 10),
                    ErrorCallback(host, 13),
                    false,
                    tag
                )
            }
            else -> {
                // Any kind without its own branch, for example 12, 13 or 21, lands here and shows
                // a confirm dialog built from four string resources and a trophy icon.
                host as CustomAppNameAndIconActivity
                val title = host.getString(2131820759)
                val description = host.getString(2131820596)
                val btnTitle = host.getString(2131820730)
                val cancelBtnTitle = host.getString(2131820669)
                val icon = R.drawable.ic_trophy

                ViewUtils.showDialog(
                    host.supportFragmentManager,
                    CommonDialogModel(
                        title,
                        description,
                        btnTitle,
                        cancelBtnTitle,
                        icon,
                        true,
                    ),
                    HandlerCallback(host, 10)
                )
            }
        }
    }

    /**
     * Runs on the calling thread, polling available() with no pause until the emitter is disposed;
     * disposal ends the loop without calling onComplete.
     */
    override fun subscribe(t: Emitter) {
        val tracker = target as AnalyticsTracker
        try {
            // input starts at 1024 bytes and doubles when full, so the 1025th byte of a line grows
            // it to 2048.
            var input = ByteArray(1024)
            var bytesRead = 0
            while (!t.isDisposed()) {
                val bytesAvailable = tracker.inputStream!!.available()
                if (bytesAvailable > 0) {
                    val read = ByteArray(bytesAvailable)
                    // read may return fewer bytes than requested, so only count bytes are scanned;
                    // at end of stream it returns -1 and the loop body is skipped.
                    val count = tracker.inputStream!!.read(read)
                    for (i in 0 until count) {
                        val value = read[i]
                        if (value == 10.toByte()) {
                            // A newline ends the current line; emit it and start a new one.
                            val line = ByteArray(bytesRead)
                            System.arraycopy(input, 0, line, 0, bytesRead)
                            // Bytes are decoded only when a whole line is complete, so a
                            // multi-byte UTF-8 character split across two reads stays intact; a
                            // carriage return before the newline stays in the line.
                            t.onNext(String(line, Charsets.UTF_8))
                            // Bytes after the last newline remain in input and are carried over
                            // into the next line.
                            bytesRead = 0
                        } else {
                            if (bytesRead == input.size) input = input.copyOf(input.size * 2)
                            input[bytesRead] = value
                            bytesRead++
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException stops the loop and is reported through onError.
            t.onError(e)
        }
    }

    override fun onSuccess(t: Any?) {
        // Ignores kind, and target must be a one-argument function, whose return value is dropped.
        val callback = target as Function1<Any?, *>
        callback.invoke(t)
    }

}
