package com.evneren.my4d.module.main.ui.activity

import T1.PromotionAdapter
import W1.PromotionViewModel
import android.os.Bundle
import com.evneren.my4d.R
import e0.PromotionInput
import util.toBehaviorSubject
import app.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding.ActivityPromotionBinding
import z6.Observable

class PromotionActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun showBackButton(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.promotions)
    }

    private val viewModel by viewModel<PromotionViewModel>()

    private val adapter = PromotionAdapter().toBehaviorSubject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPromotionBinding.inflate(layoutInflater)

        // The adapter is attached before any data arrives; later results reach this same instance
        // through setData.
        binding.recyclerView.adapter = adapter.value

        setupBinding(binding)
        bindViewModel(viewModel)

        val input = PromotionInput(this)
        val colorUtil = getColorUtil()
        viewModel.input.onNext(colorUtil)

        // Initial load, refresh and retry all reload the list
        viewModel.bindEvent(Observable.merge(loadTrigger, refreshTrigger, retryTrigger)) {
            viewModel.getPromotionList()
        }
        viewModel.bindEvent(viewModel.eventSubscribeManager.events) {
            viewModel.onAppEvent(it)
        }

        observe(viewModel.promotionList) { adapter.value?.setData(it) }
        observe(viewModel.resultError, ::onResultError)

        // Fired last, once the reload subscription and both outputs are bound, so the first list
        // and any error reach the screen.
        loadTrigger.onNext(Unit)
    }
}
