/*
 * Shows the wallet balance card and routes its actions to other screens. After the base class sets
 * up the view, the fragment hands the fragment and its binding to WalletViewModel through
 * ProfileInput. It then writes balance text and the hidden flag into the card, and starts an
 * activity for each navigation event's class. Only once all observers are attached does it fire
 * loadTrigger.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.ui.binding.CardGridItemBinding
import app.dispatch.ProfileInput
import app.payment.WalletViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : BaseFragment() {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return CardGridItemBinding.inflate(inflater, parent, false)
    }
    // ======= ViewModel =======
    private val viewModel: WalletViewModel by viewModel()

    // ======= Lifecycle =======
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup ViewModel bindings
        bindViewModel(viewModel)
        // The cast matches the type createBinding returns; `!!` throws if the base class holds no
        // binding at this point.
        val binding = binding!! as CardGridItemBinding
        viewModel.apply {
            act(ProfileInput(this@DashboardFragment, binding))
        }

        // Setup Observers
        with(viewModel) {
            // Balance observer
            observe(balance) {
                binding.text6.text = it
            }

            // The selected state follows the flag and is true while the balance is hidden.
            observe(hideBalance) { result ->
                binding.balanceVisibilityImageView.isSelected = result
            }

            // Navigation events
            observe(openDepositEvent) { startActivity(Intent(requireContext(), it)) }

            observe(openWithdrawEvent) { startActivity(Intent(requireContext(), it)) }

            observe(openTransferEvent) { startActivity(Intent(requireContext(), it)) }

            observe(openHistoryEvent) { startActivity(Intent(requireContext(), it)) }
        }

        // This runs last so every observer above is already attached when the first load's results
        // are emitted.
        viewModel.loadTrigger.accept(Unit)
    }

}
