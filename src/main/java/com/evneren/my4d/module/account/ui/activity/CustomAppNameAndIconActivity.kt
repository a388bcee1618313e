/*
 * Screen that lists app name and icon choices in a RecyclerView. CustomAppNameViewModel pushes the
 * list, the selected index and refresh events into the adapter. The adapter's item clicks go back
 * to the view model and also to a CallbackDispatcher. The adapter is held in a subject created
 * along with the activity, so it already exists when onCreate wires the list. initTrigger is fired
 * last, after every observer is attached.
 */
package com.evneren.my4d.module.account.ui.activity

import adapters.AppNameAndIconAdapter
import android.os.Bundle
import app.base.BaseActivity
import com.evneren.my4d.R
import app.ui.binding.ListContainerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createDefaultBehaviorSubject
import app.account.CustomAppNameViewModel
import app.dispatch.onCreate
import app.callback2.CallbackDispatcher

class CustomAppNameAndIconActivity : BaseActivity() {

    private val viewModel by viewModel<CustomAppNameViewModel>()
    private val adapter = createDefaultBehaviorSubject(AppNameAndIconAdapter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ListContainerBinding.inflate(layoutInflater)
        binding.recyclerView.adapter = adapter.value
        setupBinding(binding)
        registerViewModel(viewModel)

        viewModel.onCreate(object : CustomAppNameViewModel.Input {
            override fun activityProvider() = this@CustomAppNameAndIconActivity.activityProvider()
            override fun initTrigger() = this@CustomAppNameAndIconActivity.initTrigger
            // The !! holds because the subject was created with an adapter in it and nothing here
            // clears it.
            override fun itemClick() = adapter.value!!.itemClick
        })

        observe(viewModel.selectedIndex) {
            adapter.value?.selectedIndex = it
        }

        observe(viewModel.appNameAndIcons) {
            adapter.value?.submitList(it)
        }

        observe(viewModel.refreshEvent) {
            adapter.value?.notifyDataSetChanged()
        }
        // A picked row asks to confirm the change (CallbackDispatcher's dialog, answered by DelegatingHandler).
        observe(adapter.value!!.itemClick, CallbackDispatcher(this, 13))

        initTrigger.onNext(Unit)
    }

    /**
     * Exposes the base class's actionEventBus to outside callers.
     */
    fun eventBus() = actionEventBus

    override fun showBackButton(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.custom_app_name_icon_title)
    }
}
