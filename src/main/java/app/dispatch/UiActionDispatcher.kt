package app.dispatch

import actions.DialogAction
import android.content.Context
import android.graphics.PorterDuff
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.bet.BetTwoViewModel
import app.ui.binding.ActionPanelBinding
import app.ui.binding.summary
import app.ui.binding.totalText
import app.ui.binding.menuIcon
import app.ui.binding.menuText
import app.ui.binding.menuBadge
import app.ui.binding.titleText
import app.ui.binding.limitText
import app.ui.binding.passwordInput
import app.ui.binding.firstInput
import app.ui.binding.TripleSpinnerBinding
import app.ui.binding.DetailFormBinding
import app.ui.binding.ValidateScreenBinding as DialogFormBinding
import app.ui.binding.input
import app.ui.binding.MultiSpinnerBinding
import app.ui.binding.TwoPaneBinding
import app.ui.binding.LabelBinding
import app.ui.binding.GridSlotsBinding
import bindings.MessageBinding
import bindings.ToggleListBinding
import app.ui.binding.VerifyMobileBinding
import app.ui.binding.WithdrawBinding
import com.evneren.my4d.R
import com.evneren.my4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.my4d.module.account.ui.activity.EditProfileActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.bet.model.BetTwoModel
import com.evneren.my4d.module.main.model.MainMenuModel
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.my4d.server.response.MinMaxAmount
import com.evneren.my4d.util.ValidateModel
import forms.TitledFragment
import app.functions.ValueConsumer
import app.util.NumberFormatter
import app.util.ValidationUtils
import app.util.ViewUtils
import app.referral.ValidateScreen as InputDialog
import app.dialog.MessageFragment
import toggles.ToggleAdapter

/**
 * One instance serves a single kind. Kinds 2 and 10, and any unlisted value, fall to the else
 * branch. Target and argument are cast per kind, so a mismatch throws ClassCastException.
 */
class UiActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : ValueConsumer<Any?> {

    override fun accept(params: Any?) {
        when (this.kind) {
            0 -> ((target as TwoPaneBinding).leftBinding.secondInput.setValidation(
                ValidationUtils.getValidationResult(
                    (argument as BonusCommissionFragment).requireContext(),
                    params as ValidateModel
                )
            ))
            1 -> (target as VerifyMobileBinding).secondInput.setValidation(
                ValidationUtils.getValidationResult(
                    argument as VerifyMobileActivity,
                    params as ValidateModel
                )
            )
            3 -> {
                // The header follows the flag first, then the adapter is refreshed so rows match
                // the new state.
                ViewUtils.setVisible(
                    (target as ToggleListBinding).header.toggleView,
                    params as Boolean
                )
                (argument as ToggleAdapter).refresh()
            }
            4 -> {
                val binding: ActionPanelBinding = target as ActionPanelBinding
                binding.summary.totalText.setText(
                    NumberFormatter.formatAmount(
                        (argument as CyraDexConfirmationActivity).getUserSession().getCurrency(),
                        14,
                        params as Double
                    )
                )
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = target as ArrayList<BetTwoModel>
                val viewModel = argument as BetTwoViewModel
                // seed 50 rows: "D" first, "#" second, the rest empty
                var orderWay = 0
                // Indices run from 0 to 49, and each row goes to both the list and betTwoItem in
                // the same order.
                while (orderWay < 50) {
                    if (orderWay != 0) {
                        if (orderWay != 1) {
                            rows.add(BetTwoModel(orderWay, ""))
                            viewModel.betTwoItem.emit(BetTwoModel(orderWay, ""))
                        } else {
                            rows.add(BetTwoModel(orderWay, "#"))
                            viewModel.betTwoItem.emit(BetTwoModel(orderWay, "#"))
                        }
                    } else {
                        rows.add(BetTwoModel(orderWay, "D"))
                        viewModel.betTwoItem.emit(BetTwoModel(orderWay, "D"))
                    }
                    orderWay++
                }
            }
            6 -> {
                val binding: GridSlotsBinding = target as GridSlotsBinding
                val model = params as MainMenuModel
                // SRC_IN tints only the icon's opaque pixels with iconColor.
                binding.menuIcon.setColorFilter(model.iconColor, PorterDuff.Mode.SRC_IN)
                binding.menuText.setTextColor(model.textColor)
                binding.menuBadge.setVisibility(ViewUtils.toVisibility(model.showIndicator, true))
                (argument as MainActivity).onMenuSelected(model)
            }
            7 -> {
                val binding: LabelBinding = target as LabelBinding
                val fragment: Fragment = argument as TitledFragment
                binding.titleText.setText(fragment.getString(params as Int))
            }
            8 -> {
                val binding: DetailFormBinding = target as DetailFormBinding
                val context: Context = argument as DepositActivity
                val minMaxAmount = params as MinMaxAmount
                val limitText: TextView = binding.limitText
                limitText.setText(
                    context.getString(
                        R.string.your_amount_limit_pattern,
                        minMaxAmount.min.toString(),
                        minMaxAmount.max.toString()
                    )
                )
            }
            9 -> {
                val context: Context = target as WithdrawActivity
                val binding: WithdrawBinding = argument as WithdrawBinding
                // params is the currency text placed into the your_currency string.
                val label = context.getString(
                    R.string.your_currency,
                    params as String
                )
                binding.amountInput.setCustomTextViewLabel(label)
            }
            11 -> ((target as DialogFormBinding).input.setValidation(
                ValidationUtils.getValidationResult(
                    (argument as InputDialog).getDialogContext(),
                    params as ValidateModel
                )
            ))
            12 -> {
                val fragment = target as MessageFragment
                val binding = argument as MessageBinding
                ViewUtils.showMessageDialog(
                    fragment.getCurrentContext(),
                    params as String,
                    DialogAction(4, binding, fragment),
                    false
                )
            }
            13 -> ((target as TripleSpinnerBinding).passwordInput.setValidation(
                ValidationUtils.getValidationResult(
                    argument as ChangePasswordActivity,
                    params as ValidateModel
                )
            ))
            else -> (target as MultiSpinnerBinding).firstInput.setValidation(
                ValidationUtils.getValidationResult(
                    argument as EditProfileActivity,
                    params as ValidateModel
                )
            )
        }
    }
}
