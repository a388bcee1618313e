/*
 * Lists referral users with paging, refresh and retry. The adapter kept in a relay is attached to
 * the footer list, and a LoadMoreListener feeds loadMoreEvent as the list scrolls. The fragment's
 * event relays and the adapter's itemAction become the view model's input. Its outputs go to
 * dispatcher objects picked by kind, and becoming visible emits visibleEvent.
 */
package app.dispatch

import com.jakewharton.rxrelay3.BehaviorRelay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.account.ReferralUserViewModel
import app.adapter.ReferralUserAdapter
import app.base.BaseCustomAdapter
import app.base.BaseFragment
import app.listener.LoadMoreListener
import app.ui.binding.FooterLayoutBinding
import app.util.SubjectFactory
import com.evneren.my4d.server.response.UserList as ReferralUser
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Creates referral fragment2 ui. */
class ReferralFragment2 : BaseFragment() {

    private val viewModel by viewModel<ReferralUserViewModel>()
    /**
     * One adapter is created per fragment instance and reused each time the view is created.
     */
    val adapter: BehaviorRelay<ReferralUserAdapter> = SubjectFactory.behaviorOf(ReferralUserAdapter())

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FooterLayoutBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = (binding!! as FooterLayoutBinding).footerSection.list
        list.adapter = adapter.value
        @Suppress("UNCHECKED_CAST")
        val userAdapter = adapter.value as BaseCustomAdapter<ReferralUser?>
        list.addOnScrollListener(LoadMoreListener(userAdapter, loadMoreEvent))

        bindViewModel(viewModel)

        (binding!! as FooterLayoutBinding).run {
            viewModel.setupInput(object : ReferralUserViewModel.Input {
                override fun colorS() = this@ReferralFragment2.colorS

                override fun visibleEvent() = this@ReferralFragment2.visibleEvent

                // Passes the current adapter's item clicks to the view model; an empty adapter
                // relay throws here.
                override fun itemAction() = adapter.value!!.itemAction

                override fun refreshEvent() = this@ReferralFragment2.refreshEvent

                override fun reloadEvent() = this@ReferralFragment2.reloadEvent

                override fun retryEvent() = this@ReferralFragment2.retryEvent

                override fun loadMoreEvent() = this@ReferralFragment2.loadMoreEvent
            })
        }

        // Each output is handled by a separate dispatcher class, with the number choosing its
        // behaviour for this fragment.
        observe(viewModel.referralUsers, ActionDispatcher(this, 1))
        observe(viewModel.selectedUser, ResultConsumer(this, 1))
        observe(viewModel.pageState, StateHandler(this, 0))
        observe(viewModel.isLoading, UiEventConsumer(this, 1))
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Only a change to visible emits; hiding the menu sends nothing.
        if (menuVisible) {
            visibleEvent.accept(Unit)
        }
    }
}
