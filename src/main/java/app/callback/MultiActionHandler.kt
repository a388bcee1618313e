package app.callback

import app.functions.ValueConsumer
import app.ui.binding.TransferBinding
import app.ui.binding.WithdrawBinding
import app.util.DialogCallback
import app.util.ViewUtils
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity

/**
 * The wallet screens' outputs, by kind: 9 copies the chosen bank's account number (DepositActivity);
 * 10 and 11 show the balance text (TransferBinding, WithdrawBinding); any other kind (12) asks on the
 * withdraw screen whether to remove the user's bank, and removes it on yes.
 */
class MultiActionHandler(private val target: Any, private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            9 -> (target as DepositActivity).copyToClipboard(target.getString(R.string.bank_account_number), value as String)
            10 -> (target as TransferBinding).balanceText.text = value as String
            11 -> (target as WithdrawBinding).balanceText.text = value as String
            else -> {
                val activity = target as WithdrawActivity
                ViewUtils.showCommonDialog(
                    activity.supportFragmentManager,
                    CommonDialogModel(activity.getString(R.string.remove_bank), activity.getString(R.string.remove_bank_confirm), activity.getString(R.string.ok), activity.getString(R.string.cancel)),
                    object : DialogCallback {
                        override fun onPositiveClick() {
                            activity.viewModel.removeBank()
                        }
                    }
                )
            }
        }
    }
}
