/*
 * Hosts the main screen, which has a content frame whose fragment can be swapped and menu slots
 * named home, live result, login, wallet, profile and live chat. It also has a toolbar section
 * with drawer and tips frames. onCreate first reads an optional OPEN_TYPE extra into the openType
 * relay, then builds GridSlotsBinding by hand, failing on the first missing view. Lifecycle
 * events, throttled clicks and the view model's event manager are subscribed into MainViewModel.
 * Menu state and the authenticated, error, reset and message events are observed back into the
 * activity. showMenuFragment changes the content frame only for a selected menu that carries a
 * fragment.
 */
package com.evneren.my4d.module.main.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.ui.binding.GridSlotsBinding
import app.ui.binding.OverlayBinding
import app.dispatch.CallbackAdapter
import app.dispatch.DispatchCallback
import app.dispatch.ActionDispatcher as MainActionDispatcher
import app.dispatch.UiActionDispatcher
import app.dispatch.UiConsumer
import app.dispatch.UiEventConsumer
import com.evneren.my4d.R
import com.evneren.my4d.module.main.model.MainMenuModel
import app.callback.MainMenuUpdater
import app.callback.MultiCallback
import app.auth.MultiCallback as MenuSelectionCallback
import app.auth.ObserverDispatcher as MenuStateCallback
import app.model.OpenType
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.emptyRelay
import util.throttleClick
import app.handler2.ActionDispatcher
import app.handler2.MainLiveChatConsumer
import app.handler2.MainLiveResultConsumer
import app.handler2.MainLoginConsumer
import app.handler2.MainProfileConsumer
import app.handler2.MainResultConsumer
import app.handler2.MainViewModel

class MainActivity : BaseActivity() {

    lateinit var binding: GridSlotsBinding

    val viewModel: MainViewModel by viewModel()
    /**
     * Receives the parsed OPEN_TYPE extra, if there is one; MainViewModel subscribes to it through
     * MainResultConsumer in onCreate.
     */
    val openType = emptyRelay<OpenType>()


    override fun showBackButton(): Boolean = false

    override fun getToolbarTitle(): String = ""

    /**
     * Does nothing for an unselected menu or for one without a fragment. Otherwise it replaces
     * whatever fragment is in fl_main_content. For example, a menu with isSelected true and a
     * fragment swaps that fragment in, while the same menu with isSelected false leaves the
     * current fragment showing.
     */
    fun showMenuFragment(menu: MainMenuModel) {
        if (!menu.isSelected) return

        val fragment = menu.fragment ?: return

        // With allowStateLoss = true the commit goes through even after the activity state has
        // been saved, but the change can be lost if the activity is later restored from that saved
        // state.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fl_main_content, fragment)
        }
    }

    /**
     * Behaves the same as showMenuFragment, so callers can use either one.
     */
    fun onMenuSelected(menu: MainMenuModel) = showMenuFragment(menu)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra skips parsing. A string that matches no OpenType constant name exactly
        // makes valueOf throw IllegalArgumentException, which is printed and swallowed, so
        // openType receives nothing. For example, a name that differs from a constant only in
        // letter case is rejected.
        intent?.getStringExtra("OPEN_TYPE")?.let {
            try {
                openType.accept(OpenType.valueOf(it))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        val view = layoutInflater.inflate(2131427376, null, false)

        // Returns Nothing, so each elvis below either yields a non-null view or throws with the
        // resource name of the ID that was looked up under root.
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each required view is looked up in layout order; the first missing one aborts with its resource name.
        ViewBindings.findChildViewById<View>(view, R.id.fl_main_content) as FrameLayout? ?: missingView(view, R.id.fl_main_content)
        val homeIndicator = ViewBindings.findChildViewById<View>(view, 2131231200) ?: missingView(view, 2131231200)
        val homeImageView = ViewBindings.findChildViewById<View>(view, 2131231202) as ImageView? ?: missingView(view, 2131231202)
        val homeLayout = ViewBindings.findChildViewById<View>(view, 2131231203) as ConstraintLayout? ?: missingView(view, 2131231203)
        val homeTextView = ViewBindings.findChildViewById<View>(view, 2131231205) as TextView? ?: missingView(view, 2131231205)
        // Views that are found but not kept in a variable are still required: if one is absent,
        // onCreate throws before the binding is built.
        ViewBindings.findChildViewById<View>(view, 2131231246) ?: missingView(view, 2131231246)
        ViewBindings.findChildViewById<View>(view, 2131231247) as ImageView? ?: missingView(view, 2131231247)
        ViewBindings.findChildViewById<View>(view, 2131231248) as ConstraintLayout? ?: missingView(view, 2131231248)
        ViewBindings.findChildViewById<View>(view, 2131231249) as TextView? ?: missingView(view, 2131231249)
        ViewBindings.findChildViewById<View>(view, 2131231314) ?: missingView(view, 2131231314)
        ViewBindings.findChildViewById<View>(view, 2131231315) as ImageView? ?: missingView(view, 2131231315)
        val liveChatLayout = ViewBindings.findChildViewById<View>(view, 2131231316) as ConstraintLayout? ?: missingView(view, 2131231316)
        val liveResultIndicator = ViewBindings.findChildViewById<View>(view, 2131231317) ?: missingView(view, 2131231317)
        val liveResultImageView = ViewBindings.findChildViewById<View>(view, 2131231318) as ImageView? ?: missingView(view, 2131231318)
        val liveResultLayout = ViewBindings.findChildViewById<View>(view, 2131231319) as ConstraintLayout? ?: missingView(view, 2131231319)
        val liveResultTextView = ViewBindings.findChildViewById<View>(view, 2131231320) as TextView? ?: missingView(view, 2131231320)
        ViewBindings.findChildViewById<View>(view, 2131231322) as TextView? ?: missingView(view, 2131231322)
        val loginIndicator = ViewBindings.findChildViewById<View>(view, 2131231324) ?: missingView(view, 2131231324)
        val loginImageView = ViewBindings.findChildViewById<View>(view, 2131231326) as ImageView? ?: missingView(view, 2131231326)
        val loginLayout = ViewBindings.findChildViewById<View>(view, 2131231327) as ConstraintLayout? ?: missingView(view, 2131231327)
        val loginTextView = ViewBindings.findChildViewById<View>(view, 2131231328) as TextView? ?: missingView(view, 2131231328)
        val profileIndicator = ViewBindings.findChildViewById<View>(view, 2131231515) ?: missingView(view, 2131231515)
        val profileImageView = ViewBindings.findChildViewById<View>(view, 2131231516) as ImageView? ?: missingView(view, 2131231516)
        val profileLayout = ViewBindings.findChildViewById<View>(view, 2131231517) as ConstraintLayout? ?: missingView(view, 2131231517)
        val profileTextView = ViewBindings.findChildViewById<View>(view, 2131231518) as TextView? ?: missingView(view, 2131231518)
        val toolbarSectionView = ViewBindings.findChildViewById<View>(view, 2131231747) ?: missingView(view, 2131231747)
        // The drawer frame, the image after it and the tips frame are searched inside the toolbar
        // section rather than the root view, so they must be children of that section.
        val drawerFrameLayout = ViewBindings.findChildViewById<View>(toolbarSectionView, 2131231101) as FrameLayout?
            ?: missingView(toolbarSectionView, 2131231101)
        ViewBindings.findChildViewById<View>(toolbarSectionView, 2131231329) as ImageView? ?: missingView(toolbarSectionView, 2131231329)
        val tipsFrameLayout = ViewBindings.findChildViewById<View>(toolbarSectionView, 2131231736) as FrameLayout?
            ?: missingView(toolbarSectionView, 2131231736)
        // The cast assumes the toolbar section's root is a ConstraintLayout; any other type throws
        // ClassCastException.
        val toolbarSection = OverlayBinding(toolbarSectionView as ConstraintLayout, drawerFrameLayout, tipsFrameLayout)
        val walletIndicator = ViewBindings.findChildViewById<View>(view, 2131231814) ?: missingView(view, 2131231814)
        val walletImageView = ViewBindings.findChildViewById<View>(view, 2131231816) as ImageView? ?: missingView(view, 2131231816)
        val walletLayout = ViewBindings.findChildViewById<View>(view, 2131231817) as ConstraintLayout? ?: missingView(view, 2131231817)
        val walletTextView = ViewBindings.findChildViewById<View>(view, 2131231818) as TextView? ?: missingView(view, 2131231818)

        // The cast assumes the inflated root is a LinearLayout; the argument order must match the
        // GridSlotsBinding constructor.
        binding = GridSlotsBinding(
            view as LinearLayout, homeIndicator, homeImageView, homeLayout, homeTextView, liveChatLayout,
            liveResultIndicator, liveResultImageView, liveResultLayout, liveResultTextView, loginIndicator,
            loginImageView, loginLayout, loginTextView, profileIndicator, profileImageView, profileLayout,
            profileTextView, toolbarSection, walletIndicator, walletImageView, walletLayout, walletTextView
        )
        setupBinding(binding)

        bindViewModel(viewModel)

        // The openType relay was already fed from the intent before this subscription is made.
        viewModel.subscribe(openType, MainResultConsumer(viewModel, 0))
        viewModel.subscribe(createdEvent, MainProfileConsumer(viewModel, 1))
        // resumeEvent uses the same consumer class as the live chat click below, with a different
        // second argument, so the two are told apart by that argument.
        viewModel.subscribe(resumeEvent, MainLiveChatConsumer(viewModel, 1))
        viewModel.subscribe(this.refreshEvent, ActionDispatcher(viewModel, 6))

        // Every clickable menu area and both toolbar frames pass through throttleClick(500L)
        // before reaching the view model, and each one has its own handler.
        viewModel.subscribe(binding.homeLayout.throttleClick(500L), MultiCallback(viewModel, 9))
        viewModel.subscribe(binding.liveResultLayout.throttleClick(500L), MainLiveResultConsumer(viewModel, 1))
        viewModel.subscribe(binding.loginLayout.throttleClick(500L), MainResultConsumer(viewModel, 2))
        viewModel.subscribe(binding.walletLayout.throttleClick(500L), MainLoginConsumer(viewModel, 0))
        viewModel.subscribe(binding.profileLayout.throttleClick(500L), MainProfileConsumer(viewModel, 0))
        viewModel.subscribe(binding.liveChatLayout.throttleClick(500L), MainLiveChatConsumer(viewModel, 0))
        viewModel.subscribe(binding.toolbarSection.tipsFrameLayout.throttleClick(500L), MainLiveResultConsumer(viewModel, 0))
        viewModel.subscribe(binding.toolbarSection.drawerFrameLayout.throttleClick(500L), MainResultConsumer(viewModel, 1))
        // The manager's event is subscribed twice: once with a handler built on the view model and
        // once with a handler built on this activity. Each handler is registered separately.
        viewModel.subscribe(viewModel.eventSubscribeManager.event, MainLoginConsumer(viewModel, 1))
        viewModel.subscribe(viewModel.eventSubscribeManager.event, ActionDispatcher(this, 27))

        // menuEvent's handler gets only the binding, and each per-menu handler gets the binding
        // and this activity. The wallet and live result menus share MainMenuUpdater and differ
        // only in the last argument.
        observe(viewModel.menuEvent, DispatchCallback(binding, 28))
        observe(viewModel.homeMenu, MenuStateCallback(4, binding, this))
        observe(viewModel.loginMenu, MenuSelectionCallback(5, binding, this))
        observe(viewModel.walletMenu, MainMenuUpdater(binding, this, 1))
        observe(viewModel.profileMenu, UiActionDispatcher(6, binding, this))
        observe(viewModel.liveChatMenu, UiConsumer(5, this, binding))
        observe(viewModel.liveResultMenu, MainMenuUpdater(binding, this, 0))

        // The authenticated, error, reset and message events are handled by callbacks that are
        // given only this activity.
        observe(viewModel.authenticatedEvent, MainActionDispatcher(this, 29))
        observe(viewModel.errorEvent, UiEventConsumer(this, 29))
        observe(viewModel.resetEvent, MultiCallback(this, 1))
        observe(viewModel.messageEvent, CallbackAdapter(this, 28))
        // Emitted after every subscription and observer is registered, so the created handler and
        // all the click, refresh and menu wiring are in place when it fires.
        createdEvent.accept(Unit)
    }

    companion object {
        const val UNSET_CODE = 0
    }
}
