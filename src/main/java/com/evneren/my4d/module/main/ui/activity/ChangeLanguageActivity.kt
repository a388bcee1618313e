/*
 * Shows a list of languages in a RecyclerView and connects it to ChangeLanguageViewModel. onCreate
 * builds the view binding by hand and attaches the relayed adapter. It then subscribes the created
 * event and the adapter's item events into the view model, and observes the view model's language
 * list and saved result. The created event is emitted last, after every handler is registered.
 */
package com.evneren.my4d.module.main.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.LanguageListAdapter
import app.base.BaseActivity
import app.ui.binding.RecyclerListBinding
import app.dispatch.CallbackAdapter
import com.evneren.my4d.R
import app.callback.MultiCallback
import observer.ViewObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.asRelay
import app.handler2.ActionDispatcher
import app.handler2.ChangeLanguageViewModel

class ChangeLanguageActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupBinding runs; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerListBinding

    val viewModel: ChangeLanguageViewModel by viewModel()
    /**
     * The relay's value is the adapter given to the RecyclerView and the source of the item events
     * that are subscribed below.
     */
    val adapter = LanguageListAdapter().asRelay()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131427363, null, false)
        // If the child is absent, onCreate fails here with the resource name of the missing ID
        // instead of failing later on a null view.
        val recyclerView = ViewBindings.findChildViewById<View>(view, 2131231557) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231557)
            )
        // The cast assumes the inflated root is a LinearLayout; any other root type throws
        // ClassCastException.
        binding = RecyclerListBinding(view as LinearLayout, recyclerView)

        recyclerView.adapter = adapter.value

        setupBinding(binding)

        bindViewModel(viewModel)

        viewModel.subscribe(createdEvent, ActionDispatcher(viewModel, 4))
        // The !! throws NullPointerException if adapter.value yields null here.
        viewModel.subscribe(adapter.value!!.itemEvent, MultiCallback(viewModel, 8))

        observe(viewModel.languageList, ViewObserver(this, 1))
        observe(viewModel.languageSaved, CallbackAdapter(this, 26))

        // Emitted only after every subscribe and observe call above, so the handler registered for
        // createdEvent is already attached when it fires.
        createdEvent.accept(Unit)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.change_language)
    }

    override fun showBackButton() = true

    companion object {
        const val UNSET_CODE = 0
    }
}
