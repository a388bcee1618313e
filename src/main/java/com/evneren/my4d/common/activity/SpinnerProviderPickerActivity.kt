package com.evneren.my4d.common.activity

import android.os.Bundle
import account.ProviderCallbackHolder
import app.base.BaseActivity
import app.callback.MultiCallback
import app.dispatch.DispatchHandler
import app.dispatch.IntentExtras
import app.dispatch.UiConsumer
import app.ui.binding.ProviderListBinding
import app.util.DisposeBag
import com.evneren.my4d.base.SpinnerProviderModel
import notification.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.handler.DispatchHandler as FinishHandler

/**
 * Lists the provider sections of the [SpinnerProviderModel] passed as the "OBJECT" extra, one
 * component_provider section each (DispatchHandler 16). A tap on a section posts
 * ActionEvent(SPINNER_SELECTION) on the app's event bus, with a SpinnerOutputModel (the model's
 * type and the section's position) as the "OBJECT" extra, and closes the screen (DispatchCallback 25).
 */
class SpinnerProviderPickerActivity : BaseActivity() {

    private val viewModel: NotificationViewModel by viewModel()

    private lateinit var binding: ProviderListBinding

    /** What a section tap hands on: the event bus, the model shown and the event that closes the screen. */
    val callbackHolder by lazy { ProviderCallbackHolder(actionEventBus) }

    override fun showBackButton(): Boolean = true

    // The model's title is set on the toolbar by UiConsumer 13 once the model is read.
    override fun getToolbarTitle(): String = ""

    /** The subscriptions of this screen, disposed when it is destroyed. */
    fun disposables(): DisposeBag = disposeBag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProviderListBinding.inflate(layoutInflater)
        setupBinding(binding)
        bindViewModel(viewModel)

        observe(viewModel.notiAdapter, callbackHolder.spinnerProvider)
        observe(viewModel.notiAdapter.filter { it.title != null }.map { it.title!! }, UiConsumer(13, binding, this))
        observe(viewModel.numberOfPages.filter { it != null }.map { it!! }, DispatchHandler(16, binding, this))
        observe(callbackHolder.dismissEvent, FinishHandler(this, 16))

        // MultiCallback's NotificationViewModel branch hands the model's parts to the view model.
        (IntentExtras.getSpinnerProvider(intent) as SpinnerProviderModel?)?.let {
            MultiCallback(viewModel, 16).accept(it)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
