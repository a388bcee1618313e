package app.callback2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.auth.MultiCallback as PackageTabsCallback
import app.base.BaseCustomAdapter
import app.base.BaseDialogFragment
import app.callback.MultiCallback
import app.handler.DispatchHandler
import app.handler2.PackageRankViewModel
import app.livedata.Relay
import app.ui.binding.PackageTabsBinding
import app.util.ButtonTextHelper
import com.evneren.my4d.R
import com.evneren.my4d.server.response.Rank
import com.jakewharton.rxrelay3.PublishRelay
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The choose-package dialog the main screen opens for a user whose package is unchosen: the ranks
 * from PackageApi.getPackageInfo, the chosen rank's packages as tabs, and the confirm that sends
 * updatePackage (app.callback.MultiCallback kind 10). It closes once the package is saved.
 */
class ProgressSubject : BaseDialogFragment() {

    private val viewModel: PackageRankViewModel by viewModel()

    /** The ranks list; DispatchHandler kind 3 fills it from the package info. */
    val rankAdapter: Relay<RankAdapter> = ButtonTextHelper.newRelay()

    override val screenName: String get() = viewModel.screenName

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        PackageTabsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as PackageTabsBinding
        isCancelable = false
        bindViewModel(viewModel)

        val adapter = RankAdapter()
        rankAdapter.accept(adapter)
        binding.rankList.adapter = adapter

        observe(viewModel.packageInfo.filter { it != null }.map { it!! }, DispatchHandler(this, 3))
        observe(viewModel.packageList.filter { it != null }.map { it!! }, PackageTabsCallback(6, binding, this))
        observe(viewModel.packageUpdated) { dismissAllowingStateLoss() }

        viewModel.subscribe(adapter.itemEvent, CallbackDispatcher(viewModel, 6))
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.confirmButton, 500L), MultiCallback(viewModel, 10))

        viewModel.loadPackages()
    }

    /** The rank rows: each shows its rank key; a tap emits the row's position on [itemEvent]. */
    class RankAdapter : BaseCustomAdapter<Rank>() {
        val itemEvent: PublishRelay<Int> = PublishRelay.create()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_picker, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.label).text = items[position]?.rankKey
            holder.itemView.isSelected = selectedPosition == position
            holder.itemView.setOnClickListener {
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    setSelection(current)
                    itemEvent.accept(current)
                }
            }
        }
    }
}
