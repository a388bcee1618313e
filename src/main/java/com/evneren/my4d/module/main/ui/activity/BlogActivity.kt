package com.evneren.my4d.module.main.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.callback.MultiCallback
import app.dispatch.DispatchCallback
import app.dispatch.ResultConsumer
import app.handler2.ActionDispatcher
import app.handler2.BlogViewModel
import app.livedata.Relay
import app.ui.binding.DetailPanelBinding
import app.util.ButtonTextHelper
import com.evneren.my4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The blog: one tab per category (the first lists every article), each page an
 * app.callback2.ArticleHostFragment. The categories come from BlogViewModel.loadBlogs; an event
 * naming a category under "STRING" selects its tab.
 */
class BlogActivity : BaseActivity() {

    private val viewModel: BlogViewModel by viewModel()

    lateinit var binding: DetailPanelBinding

    /** The pager's page callback; app.dispatch.DispatchCallback kind 25 sets and registers it. */
    val pageChangeCallback: Relay<ViewPager2.OnPageChangeCallback> = ButtonTextHelper.newRelay()

    override fun getToolbarTitle(): String = getString(R.string.blog)

    override fun showBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailPanelBinding.inflate(layoutInflater)
        setupBinding(binding)
        bindViewModel(viewModel)

        observe(viewModel.allBlogCover, DispatchCallback(this, 25))
        observe(viewModel.selectedCategory, ResultConsumer(this, 24))
        viewModel.subscribe(getEventManager().event, MultiCallback(viewModel, 5))

        ActionDispatcher(viewModel, 1).accept(Unit)
    }

    override fun onDestroy() {
        pageChangeCallback.value?.let { binding.tabPager.pager.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }
}
