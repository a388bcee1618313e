package input

import androidx.core.view.isVisible
import app.ui.binding.WithdrawBinding
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity

/**
 * Wires the withdraw screen's bank rows to its view model when built: the add-bank row shows while
 * the user has no bank, the remove-bank row while they have one (as the profile's rows do).
 */
class RegisterInputListener(activity: WithdrawActivity, binding: WithdrawBinding) {
    init {
        activity.observe(activity.viewModel.bankAccount) { hasBank ->
            binding.addBankLinearLayout.isVisible = !hasBank
            binding.removeBankLayout.isVisible = hasBank
        }
    }
}
