/*
 * Builds a blog page around BlogViewModel2: view-model outputs feed an ArticleAdapter, and taps,
 * typed text and icon clicks go back to the view model. The request tag is pushed and loading
 * started only after every observer and subscription is attached, so the first results reach
 * listeners already in place.
 */
package app.callback2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseCustomAdapter
import app.base.BaseFragment
import app.handler.DispatchHandler
import app.handler2.ActionDispatcher
import app.handler2.BlogViewModel2
import app.ui.binding.SearchInputBinding
import app.util.ButtonTextHelper
import com.evneren.my4d.R
import com.evneren.my4d.server.response.Article
import com.jakewharton.rxrelay3.PublishRelay
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One page of the blog: the articles of the category under "STRING" (all when empty), a search
 * box over them, and a tap on an article opens it in ArticleDetailFragment (CallbackDispatcher 1).
 */
class ArticleHostFragment : BaseFragment() {

    private val viewModel: BlogViewModel2 by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SearchInputBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as SearchInputBinding
        bindViewModel(viewModel)

        val adapter = ArticleAdapter()
        binding.list.adapter = adapter

        // Both streams replace the same adapter's list, so whichever emitted last is what the page
        // shows.
        observe(viewModel.featuredArticles) { adapter.submitList(it) }
        observe(viewModel.displayedArticles) { adapter.submitList(it) }
        observe(viewModel.selectedArticle, CallbackDispatcher(this, 1))
        observe(viewModel.searchClicked, CallbackDispatcher(viewModel, 4))

        viewModel.subscribe(adapter.itemEvent, ActionDispatcher(viewModel, 2))
        // Every edit pushes the whole current text, including an empty one, to searchKeyword; the
        // clear icon stays visible only while the text is non-empty.
        binding.searchEditText.doAfterTextChanged {
            val keyword = it?.toString().orEmpty()
            viewModel.searchKeyword.accept(keyword)
            binding.clearIcon.isVisible = keyword.isNotEmpty()
        }
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.searchIcon, 500L), DispatchCallback(viewModel, 3))
        // The binding-side handler runs first, then viewModel.handleClick, in that order on each
        // throttled click.
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.clearIcon, 500L)) {
            DispatchHandler(binding, 10).accept(it)
            viewModel.handleClick()
        }

        // An absent "STRING" argument becomes the empty key; requireArguments throws if the
        // fragment was created without arguments.
        viewModel.requestTag.accept(requireArguments().getString("STRING").orEmpty())
        DispatchHandler(viewModel, 6).accept(Unit)
    }

    /** The article rows: each shows its title; a tap emits the article on [itemEvent]. */
    class ArticleAdapter : BaseCustomAdapter<Article>() {
        /**
         * A PublishRelay holds no last value, so a tap made while nothing is subscribed is not
         * replayed later.
         */
        val itemEvent: PublishRelay<Article> = PublishRelay.create()

        /**
         * Each row reuses the spinner-picker item layout in an anonymous holder; the label view is
         * looked up again on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_picker, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null row shows a null title and its tap emits nothing.
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.label).text = item?.title
            holder.itemView.setOnClickListener { item?.let { itemEvent.accept(it) } }
        }
    }

    companion object {
        /** The page of one category; an empty key lists every article. */
        @JvmStatic fun newInstance(category: String?) =
            ArticleHostFragment().apply { arguments = bundleOf("STRING" to category.orEmpty()) }
    }
}
