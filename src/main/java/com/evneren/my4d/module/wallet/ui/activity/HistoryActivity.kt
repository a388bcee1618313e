/*
 * Hosts the history screen's pager, driven by HistoryMasterViewModel. An optional OPEN_TYPE extra
 * and the base activity's created, refresh and retry events are forwarded into view-model inputs.
 * The outputs register the pager's page-change callback, set its current page and pass the master
 * data list to a CallbackDispatcher. The registered callback is also kept in a relay so onDestroy
 * can unregister it.
 */
package com.evneren.my4d.module.wallet.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.callback2.CallbackDispatcher
import com.evneren.my4d.R
import app.ui.binding.ActivityHistoryBinding
import app.payment.HistoryMasterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model.OpenType2
import util.emptyRelay

class HistoryActivity : BaseActivity() {

    private val viewModel: HistoryMasterViewModel by viewModel()

    lateinit var binding: ActivityHistoryBinding

    override fun showBackButton(): Boolean = true
    override fun getToolbarTitle(): String = getString(R.string.history_title)

    private val pageChangeCallback = emptyRelay<ViewPager2.OnPageChangeCallback>()
    private val openType = emptyRelay<OpenType2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            val data = it.getStringExtra("OPEN_TYPE")
            // The extra must match an OpenType2 constant name exactly, or valueOf throws. The
            // error is only printed, and openType stays empty, so inputOpenType gets nothing.
            data?.let { input ->
                try {
                    openType.onNext(
                        OpenType2.valueOf(
                            input
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setupBinding(binding)
        // Any event on the action bus closes this screen.
        observe(actionEventBus.events) {
            finish()
        }
        bindViewModel(viewModel)

        viewModel.activityEventInput.onNext(lifecycleOwner())
        viewModel.subscribe(openType) {
            viewModel.inputOpenType.onNext(it)
        }
        viewModel.subscribe(createdEvent) {
            viewModel.inputPageLoad.onNext(it)
        }
        viewModel.subscribe(refreshEvent) {
            viewModel.inputRefresh.onNext(it)
        }
        viewModel.subscribe(retryEvent) {
            viewModel.inputRetry.onNext(it)
        }

        observe(viewModel.outputPageChangeCallback) {
            binding.headerSection.pager.registerOnPageChangeCallback(it)
            pageChangeCallback.onNext(it)
        }
        observe(viewModel.masterDataList, CallbackDispatcher(this, 9))
        observe(viewModel.outputCurrentPage) {
            binding.headerSection.pager.currentItem = it
        }

        // Emitted after the createdEvent subscription so the view model receives it.
        createdEvent.onNext(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If outputPageChangeCallback never emitted, getValue gives null and nothing is
        // unregistered.
        pageChangeCallback.getValue()?.let {
            binding.headerSection.pager.unregisterOnPageChangeCallback(it)
        }
    }

}
