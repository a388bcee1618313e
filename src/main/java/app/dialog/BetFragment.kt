/*
 * Hosts the home screen: it inflates the swipe tab pager layout, gives two list adapters to its
 * lists and wires a HomeViewModel in both directions. Inputs are subscribed to consumers that act
 * on the view model: refresh pulls, clicks on layouts and icons, adapter item clicks and the
 * subscribe manager's events. The view model's streams are observed by consumers built with the
 * binding and this fragment, which update views or open dialogs, sheets and screens. The order
 * matters: the view model is bound, inputs are wired, outputs are observed, and only then does
 * submitEvent fire.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.AnnouncementListener
import app.adapter.EventProductAdapter as HistoryAdapter
import app.auth.MultiCallback
import app.auth.ObserverDispatcher
import app.base.BaseFragment
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackDispatcher
import app.dispatch.ResultHandler
import app.dispatch.ResultHandler2
import app.dispatch.UiConsumer
import app.dispatch.UiEventConsumer
import app.input.InputHandler
import app.core.ResourceProvider
import app.core.SessionManager
import app.livedata.EventLiveData
import com.evneren.my4d.base.BaseWebViewActivity
import android.content.Intent
import org.koin.android.ext.android.inject
import io.reactivex.rxjava3.core.Scheduler
import schedulers.SchedulerPool
import app.ui.binding.SwipeTabPagerBinding
import app.widget.OptionPicker
import app.util.ButtonTextHelper
import app.util.ViewUtils
import home.HomeActionConsumer
import home.HomeEventConsumer
import home.HomeNavigationConsumer
import home.HomeRefreshConsumer
import home.HomeViewModel
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel

class BetFragment : BaseFragment() {
    /**
     * Its disposable is disposed in onDestroyView; while this stays null, the dispose is skipped.
     */
    var inputSubject: OptionPicker<String>? = null
    val viewModel by viewModel<HomeViewModel>()
    /**
     * Wraps an AnnouncementListener adapter. Its value is read with !! below, so it must still
     * hold that adapter, which secondList shows and whose itemClickEvent feeds the view model.
     */
    val numberAdapter = ButtonTextHelper.behaviorOf(AnnouncementListener())
    /**
     * The history adapter follows the same pattern: firstList shows it, and its itemClickEvent
     * goes to ResultHandler.
     */
    val historyAdapter = ButtonTextHelper.relay(HistoryAdapter())
    /** Fired once every input and output is wired; HomeActionConsumer kind 0 starts the home load on it. */
    val submitEvent = EventLiveData<Unit>()
    /** The session the balance branch reads the currency from. */
    val sessionManagerLazy: Lazy<SessionManager> = inject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SwipeTabPagerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as SwipeTabPagerBinding).apply {
            thirdLabel.isSelected = true

            secondList.adapter = numberAdapter.value
            firstList.adapter = historyAdapter.value
        }

        // Comes before the wiring below, all of which goes through this view model.
        bindViewModel(viewModel)
        // A pull on the swipe-refresh layout reloads the home like the refresh icon.
        refreshLayout?.setOnRefreshListener { refreshEvent.accept(Unit) }

        with(viewModel) {
            (binding!! as SwipeTabPagerBinding).apply {
                InputHandler(this@BetFragment, this@apply)
                // The view lifecycle owner is pushed to the view model before any subscription is
                // made.
                lifecycleEvent.onNext(lifecycleOwner())
                subscribe(submitEvent, HomeActionConsumer(this@with, 0))
                // Reload, pull-to-refresh and retry share one consumer, so any of the three
                // triggers the same path; the refresh icon uses HomeRefreshConsumer with 1
                // instead.
                subscribe(Observable.merge(reloadEvent, refreshEvent, retryEvent), HomeRefreshConsumer(this@with, 0))
                // Each clickable layout passes through throttleClicks with the same 500L argument
                // before reaching its consumer, which takes the view model plus an int.
                subscribe(ButtonTextHelper.throttleClicks(cyraDexLinearLayout, 500L), HomeNavigationConsumer(this@with, 0))
                subscribe(ButtonTextHelper.throttleClicks(betTwoLinearLayout, 500L), HomeEventConsumer(this@with, 1))
                subscribe(ButtonTextHelper.throttleClicks(betThreeLinearLayout, 500L), ActionDispatcher(this@with, 25))
                subscribe(ButtonTextHelper.throttleClicks(orderLayout, 500L), HomeActionConsumer(this@with, 1))
                // The !! needs the wrapper to still hold its adapter; item taps reach the consumer
                // directly, without throttleClicks.
                subscribe(numberAdapter.value!!.itemClickEvent, UiEventConsumer(this@with, 25))
                subscribe(historyAdapter.value!!.itemClickEvent, ResultHandler(this@with, 26))
                subscribe(ButtonTextHelper.throttleClicks(refreshImageView, 500L), HomeRefreshConsumer(this@with, 1))
                subscribe(eventSubscribeManager.events, HomeNavigationConsumer(this@with, 1))
            }

            (binding!! as SwipeTabPagerBinding).apply {
                // Output side: each view model stream is observed by a consumer built with the
                // binding and this fragment.
                observe(homeCover, UiConsumer(4, this@apply, this@BetFragment))
                observe(selectedDateRange, ListDialogConsumer(this@BetFragment, 0))
                observe(products, CallbackDispatcher(5, this@apply, this@BetFragment))
                observe(marqueeText, ObserverDispatcher(3, this@BetFragment, this@apply))
                observe(balanceText, MultiCallback(4, this@apply, this@BetFragment))
                observe(historyAdapterList, ResultHandler2(this@apply, 22))
                observe(activityDetail, BlogConsumer(this@BetFragment, 0))
            }

            (binding!! as SwipeTabPagerBinding).apply {
                // These streams lead to dialogs, sheets or other screens; one consumer class
                // serves several streams, told apart by its int argument.
                observe(onDialogUpdated, DialogConsumer(this@BetFragment, 0))
                observe(bottomDialogEvent, ListDialogConsumer(this@BetFragment, 1))
                observe(promoDialogEvent, DialogConsumer(this@BetFragment, 1))

                observe(productSelectedEvent, BetTwoConsumer(this@BetFragment, 1))
                observe(announcementsEvent, BetThreeConsumer(this@BetFragment, 1))
                observe(homeRefreshedEvent, NavigationConsumer(this@BetFragment, 2))

                observe(walletLoginEvent, BetTwoConsumer(this@BetFragment, 0))
                observe(dailyCheckInEvent, BetThreeConsumer(this@BetFragment, 0))
                observe(walletAuthEvent, NavigationConsumer(this@BetFragment, 0))

                observe(webViewEvent, ReferralConsumer(this@BetFragment, 0))
                observe(partnershipsEvent, ReferralConsumer(this@BetFragment, 1))
                observe(onPromoButtonClick, NavigationConsumer(this@BetFragment, 1))
                observe(onHelpButtonClick, ReferralConsumer(this@BetFragment, 2))

                observe(onBlogUpdated, BlogConsumer(this@BetFragment, 1))
                // The lucky-number product and the hot-random menu open the hot-random sheet.
                observe(openHotRandom) { ViewUtils.showDialogFragment(RandomImageDialogFragment(), childFragmentManager) }
            }
        }

        submitEvent.onNext(Unit)
    }

    /**
     * Returns the inherited resourceProvider as is.
     */
    fun getResourceManager(): ResourceProvider = resourceProvider

    /** Opens [url] in the web view screen; [title] names the page for the caller only. */
    fun openUrl(url: String, title: String) {
        // The address travels under the "URL" extra.
        startActivity(Intent(requireContext(), BaseWebViewActivity::class.java).putExtra("URL", url))
    }

    /** The scheduler the banner auto scroller counts on. */
    fun utilProvider(): Scheduler = SchedulerPool.shared

    override fun onDestroyView() {
        // The banner auto scroller holds the pager; it stops with the view.
        inputSubject?.disposable?.dispose()
        super.onDestroyView()
    }
}
