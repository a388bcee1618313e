/*
 * Runs a profile screen whose logic lives in ProfileViewModel. onViewCreated builds a UiInput from
 * throttled row clicks, refreshRelay and the base fragment's load triggers, then hands it to the
 * view model. After that it subscribes to the view model's outputs: navigation events become
 * startActivity calls, and state streams set the username, package rank and bank rows. The initial
 * load trigger fires only after the inputs and every observer are attached, so the first load runs
 * once its listeners are in place.
 */
package app.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.account.ProfileViewModel
import app.base.BaseFragment
import app.ui.binding.HistoryDetailScreenBinding
import app.ui.binding.addBankLinearLayout
import app.ui.binding.editProfileLayout
import app.ui.binding.packageRankLayout
import app.ui.binding.packageRankTextView
import app.ui.binding.removeBankLayout
import app.ui.binding.usernameLinearLayout
import app.ui.binding.usernameTextView
import app.util.createEventSubject
import app.util.createSubject
import util.throttleClick
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment() {

    private val viewModel: ProfileViewModel by viewModel()

    val usernameRelay = createSubject<String>()

    @JvmField val refreshRelay = createEventSubject<Unit>()

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): ViewBinding {
        return HistoryDetailScreenBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel(viewModel)
        // The cast holds only while createBinding returns HistoryDetailScreenBinding. The !!
        // throws if the base fragment holds no binding at this point.
        val binding = binding!! as HistoryDetailScreenBinding
        val input = object : ProfileViewModel.UiInput {
            override fun lifecycle() = lifecycleOwner()

            // Any of the base fragment's load triggers reloads the profile
            override fun refresh(): Observable<Unit> =
                Observable.merge(initialLoadTrigger, refreshTrigger, retryTrigger, reloadTrigger)

            // Every row click goes through throttleClick with the same 500L argument, so all rows
            // share one tap-throttling setting.
            override fun editProfileClick() = binding.editProfileLayout.throttleClick(500L)

            override fun addBankClick() = binding.addBankLinearLayout.throttleClick(500L)

            override fun packageRankClick() = binding.packageRankLayout.throttleClick(500L)

            override fun removeBankClick() = binding.removeBankLayout.throttleClick(500L)

            override fun refreshClick() = refreshRelay

            override fun usernameClick() = binding.usernameLinearLayout.throttleClick(500L)
        }
        // The input is handed over after setupViewModel and before any stream below is observed.
        viewModel.inputs(input)

        val uiEvent = viewModel.uiEvent
        observe(uiEvent.openEditProfile) {
            startActivity(it)
        }
        observe(uiEvent.openAddBank) {
            startActivity(it)
        }
        observe(uiEvent.openPackageRank) {
            startActivity(it)
        }
        observe(uiEvent.openRemoveBank) {
            startActivity(it)
        }
        observe(uiEvent.openUsername) {
            startActivity(it)
        }
        // Each updateMessage value goes straight to the base fragment's showMessage.
        observe(viewModel.updateMessage, ::showMessage)

        val binding2 = binding!! as HistoryDetailScreenBinding
        val uiState = viewModel.uiState
        observe(uiState.username) {
            binding2.usernameTextView.text = it
        }
        observe(uiState.packageRank) {
            binding2.packageRankTextView.text = it
        }
        // Exactly one bank row is visible: true shows the remove row and hides the add row, false
        // does the reverse.
        observe(uiState.isBankAdded) {
            binding2.addBankLinearLayout.isVisible = !it
            binding2.removeBankLayout.isVisible = it
        }

        // The loaded user, banks and login method fill the rows; the fetched package info opens the sheet.
        observe(viewModel.userData, UiConsumer(0, binding2, this))
        observe(viewModel.bankList, DispatchCallback(binding2, 2))
        observe(viewModel.social, DispatchHandler(2, binding2, this))
        observe(viewModel.packageInfoEvent, ResultHandler2(this, 1))

        // Start the first load
        initialLoadTrigger.accept(Unit)
    }
}
