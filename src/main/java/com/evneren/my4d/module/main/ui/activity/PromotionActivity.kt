package com.evneren.my4d.module.main.ui.activity

import app.promotion.PromotionAdapter
import app.dispatch.ResultConsumer
import app.handler2.PromotionViewModel
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evneren.my4d.R
import util.toBehaviorSubject
import app.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding.ActivityPromotionBinding
import io.reactivex.rxjava3.core.Observable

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
    val promotionAdapter get() = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPromotionBinding.inflate(layoutInflater)

        // The adapter is attached before any data arrives; later results reach this same instance
        // through setData.
        binding.recyclerView.adapter = adapter.value
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        setupBinding(binding)
        bindViewModel(viewModel)


        // Initial load, refresh and retry all reload the list
        viewModel.bindEvent(Observable.merge(loadTrigger, refreshTrigger, retryTrigger)) {
            viewModel.getPromotionList()
        }
        viewModel.bindEvent(viewModel.eventSubscribeManager.events) {
            viewModel.onAppEvent(it)
        }

        observe(viewModel.promotionList) { adapter.value?.setData(it) }
        observe(viewModel.resultError, ::onResultError)
        observe(viewModel.selectedValue, ResultConsumer(this, 27))

        // Fired last, once the reload subscription and both outputs are bound, so the first list
        // and any error reach the screen.
        loadTrigger.onNext(Unit)
    }

    /** The screen's first load, pull-to-refresh and retry, under the names onCreate uses. */
    private val loadTrigger get() = createdEvent
    private val refreshTrigger get() = refreshEvent
    private val retryTrigger get() = retryEvent

    private fun onResultError(message: String) = showMessage(message)
}
