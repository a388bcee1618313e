/*
 * Lists contact entries in a RecyclerView and routes each contact channel to its own handler.
 * onCreate inflates the layout, requires the RecyclerView child, wraps both in a
 * RelativeRecyclerBinding and attaches the relayed adapter. The created event and the adapter's
 * item events flow into ContactUsViewModel. The view model's list and its phone, email, WhatsApp,
 * WeChat, Telegram and other events flow back to the activity through observe. createdEvent fires
 * last, after every handler is registered.
 */
package com.evneren.my4d.module.main.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.ContactUsListAdapter
import app.base.BaseActivity
import app.ui.binding.RelativeRecyclerBinding
import app.dispatch.CallbackAdapter
import app.dispatch.DispatchCallback
import app.dispatch.ActionDispatcher as MainActionDispatcher
import app.dispatch.ResultConsumer
import app.dispatch.ResultHandler2
import app.dispatch.UiEventConsumer
import com.evneren.my4d.R
import app.callback2.DispatchCallback as ViewModelCallback
import app.handler.DispatchHandler
import app.callback.MultiCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.asRelay
import app.handler2.ContactUsViewModel

class ContactUsActivity : BaseActivity() {

    val viewModel: ContactUsViewModel by viewModel()
    val adapter = ContactUsListAdapter().asRelay()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131427365, null, false)
        val recyclerView = ViewBindings.findChildViewById<View>(view, 2131231557) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231557)
            )
        // The binding is a local here, so nothing can reach it after onCreate returns; the cast
        // requires the inflated root to be a RelativeLayout.
        val binding = RelativeRecyclerBinding(view as RelativeLayout, recyclerView)

        recyclerView.adapter = adapter.value

        setupBinding(binding)

        bindViewModel(viewModel)

        viewModel.subscribe(createdEvent, ViewModelCallback(viewModel, 5))

        // The !! throws NullPointerException if adapter.value yields null.
        viewModel.subscribe(adapter.value!!.itemEvent, DispatchHandler(viewModel, 8))
        // The list result and each contact channel are observed as separate events, and each one
        // gets its own handler instance.
        observe(viewModel.contactUsList, ResultConsumer(this, 26))
        observe(viewModel.phoneEvent, MainActionDispatcher(this, 28))
        observe(viewModel.emailEvent, ResultHandler2(this, 27))
        observe(viewModel.whatsappEvent, UiEventConsumer(this, 28))
        observe(viewModel.wechatEvent, MultiCallback(this, 0))
        observe(viewModel.telegramEvent, CallbackAdapter(this, 27))
        observe(viewModel.otherEvent, DispatchCallback(this, 27))

        // Fired only after all the subscriptions and observers above exist, so the view model's
        // handler for it is already attached.
        createdEvent.accept(Unit)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.contact_us)
    }

    override fun showBackButton() = true

    companion object {
        const val UNSET_CODE = 0
    }
}
