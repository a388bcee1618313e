/*
 * Lists history rows filtered by a query string taken from the "STRING" argument. onCreate stores
 * the query, and onViewCreated swaps in a HistoryAdapter for that query before attaching it to the
 * list with a scroll listener fed by loadMoreTrigger. For the "order" and "hit" queries it hides
 * two labels and pre-fills both date fields with today. HistoryViewModel receives the fragment and
 * binding through HistoryInput and pushes back list data, loading and empty states, date texts and
 * row events. Each time the page becomes visible, loadTrigger is fired again.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.adapter.HistoryAdapter
import app.base.BaseCustomAdapter
import app.base.BaseFragment
import app.callback2.CallbackHandler
import app.ui.binding.RefreshListBinding
import app.dispatch.HistoryInput
import app.payment.HistoryViewModel
import com.evneren.my4d.server.response.HistoryData
import com.evneren.my4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import app.util.ButtonTextHelper
import util.DateFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : BaseFragment() {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return RefreshListBinding.inflate(inflater, parent, false)
    }

    // ======= ViewModel =======
    private val viewModel: HistoryViewModel by viewModel()

    // ======= Live Data =======
    val queryLive = ButtonTextHelper.createSubject<String>()
    /**
     * The default adapter with an empty query keeps historyLive.value non-null before
     * onViewCreated replaces it.
     */
    val historyLive = ButtonTextHelper.createSubjectWithDefault(HistoryAdapter(""))
    val fromDateLive = ButtonTextHelper.createSubject<String>()
    val toDateLive = ButtonTextHelper.createSubject<String>()
    /** The list's adapter as app.handler2.ActionDispatcher kind 16 names it. */
    val adapter get() = historyLive

    // ======= Lifecycle =======

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no "STRING" key, queryLive stays empty and the default adapter is
        // kept.
        arguments?.let { args ->
            val stringArg = args.getString("STRING")
            if (stringArg != null) {
                queryLive.accept(stringArg)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!! as RefreshListBinding

        // Initialize adapter with query
        queryLive.value?.let { query ->
            historyLive.accept(HistoryAdapter(query))
        }

        // Setup RecyclerView
        binding.list.apply {
            adapter = historyLive.value
            // Both the list and the listener read historyLive.value after the swap above, so they
            // share the adapter built for the query.
            addOnScrollListener(CallbackHandler(historyLive.value as BaseCustomAdapter<HistoryData?>, loadMoreTrigger))
        }

        // Initialize dates
        if (queryLive.value == "order" || queryLive.value == "hit") {
            with(binding) {
                text1.isVisible = false
                text3.isVisible = false
                // Dividing millis by 1000 gives whole seconds (12_345 ms → 12), the unit passed to
                // DateFormatter here; both fields start on the same day.
                text2.text = DateFormatter.format(System.currentTimeMillis() / 1000, "yyyy-MM-dd")
                text4.text = DateFormatter.format(System.currentTimeMillis() / 1000, "yyyy-MM-dd")
            }
        }

        // Setup ViewModel bindings
        bindViewModel(viewModel)
        viewModel.apply {
            act(HistoryInput(this@HistoryFragment, binding))
        }

        // Setup Observers
        with(viewModel) {

            // List observers
            observe(cachedList) { historyLive.value?.setData(it) }

            observe(adapterData) { historyLive.value?.addData(it) }

            observe(loadingState) { showLoading(it) }

            // An empty result hides the list, and a non-empty one shows it again.
            observe(emptyState) { binding.list.isVisible = !it }

            // Date observers
            observe(fromDateText) { binding.text2.text = it }

            observe(toDateText) { binding.text4.text = it }

            // Other observers
            observe(messageEvent) { showToast(it) }

            observe(detailEvent) { openDetail(it) }
            // Order rows open OrderDetailActivity with the row under "OBJECT"; other rows go
            // through openDetail's bottom sheet.
            observe(orderSelectedEvent) { startActivity(Intent(requireContext(), OrderDetailActivity::class.java).putExtra("OBJECT", it)) }

            observe(fromDatePickerEvent) {
                // The field's current text seeds the picker, and fromDateLive is the subject
                // handed to it for the chosen date.
                showDatePicker(binding.text2.text.toString(), fromDateLive)
            }

            observe(toDatePickerEvent) {
                showDatePicker(binding.text4.text.toString(), toDateLive)
            }

        }
    }


    // ======= Event Handling =======

    /** A non-order row's detail: the history-detail sheet, with the row under "OBJECT". */
    fun openDetail(model: HistoryDetailBottomModel) =
        HistoryDetailBottomFragment().apply { arguments = Bundle().apply { putParcelable("OBJECT", model) } }
            .show(childFragmentManager, HistoryDetailBottomFragment::class.simpleName)

    /**
     * Pagers call this with true when this page becomes the shown one, so each return to the page
     * triggers a fresh load.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            loadTrigger.accept(Unit)
        }
    }
}
