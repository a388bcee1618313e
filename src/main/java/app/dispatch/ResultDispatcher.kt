/*
 * Routes one incoming value to one of several screen updates, picked by the integer kind fixed at
 * construction. The kinds cover field validation results, building a package pager with tabs, a
 * confirmation list, seeding bet rows from pasted text, and deposit and transfer form fields. The
 * untyped target and argument are cast to whatever that branch expects, and params is cast the
 * same way. A mismatch throws ClassCastException inside accept. The class keeps no state of its
 * own, so each call only touches the objects it was built with and the value passed in.
 */
package app.dispatch

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.base.FragmentCreatorAdapter as BasePagerAdapter
import betlist.BetConfirmationAdapter
import app.bet.BetTwoViewModel
import app.ui.binding.ActionPanelBinding
import app.ui.binding.DetailFormBinding
import app.ui.binding.currencyLayout
import app.ui.binding.placeholderLayout
import app.ui.binding.flagImage
import app.ui.binding.currencyText
import app.ui.binding.rateText
import app.ui.binding.amountInput
import app.ui.binding.MultiSpinnerBinding
import bindings.FormPageBinding
import app.ui.binding.TwoPaneBinding
import app.ui.binding.summary
import app.ui.binding.TabsBinding
import app.ui.binding.NumberEntryFormBinding as RegisterBinding
import app.ui.binding.registerInput
import app.ui.binding.TransferBinding
import app.ui.binding.VerifyMobileBinding
import com.evneren.my4d.R
import com.evneren.my4d.module.account.ui.activity.EditProfileActivity
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.bet.model.BetTwoModel
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.Package
import com.evneren.my4d.server.response.PaymentMethodByCurrencies
import com.evneren.my4d.util.ValidateModel
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import forms.FormDialog
import app.functions.ValueConsumer
import app.util.ValidationUtils
import app.util.ViewUtils
import com.jakewharton.rxrelay3.BehaviorRelay as ValueSubject
import app.ui.binding.input
import app.ui.binding.emptyView
import app.ui.binding.secondInput
import forms.getDialogContext

/**
 * Holds the kind code and two untyped objects whose real types depend on the kind. The same
 * instance is reused for every value pushed to it.
 */
class ResultDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : ValueConsumer<Any?> {

    /**
     * Takes the value delivered by the stream this consumer is subscribed to, then applies it
     * using the target and argument captured in the constructor.
     */
    override fun accept(params: Any?) {
        // Kind 4, and any kind outside 0 to 3 and 5 to 9, falls through to the final branch. That
        // branch validates the second input of a MultiSpinnerBinding using EditProfileActivity as
        // the context.
        when (this.kind) {
            // Turns the ValidateModel into a validation result using the fragment's context. The
            // result is shown on the left pane's first input.
            0 -> ((target as TwoPaneBinding).leftBinding.firstInput.setValidation(
                ValidationUtils.getValidationResult(
                    (argument as BonusCommissionFragment).requireContext(),
                    params as ValidateModel
                )
            ))
            1 -> {
                val fragment = target as PackageDetailFragment
                val binding = argument as TabsBinding
                @Suppress("UNCHECKED_CAST")
                val packages = params as ArrayList<Package>
                val childFragmentManager: FragmentManager = fragment.childFragmentManager
                // This relay keeps the latest page-change callback on the fragment, so the
                // fragment can reach the same callback that gets registered below.
                val callbackSubject: ValueSubject<ViewPager2.OnPageChangeCallback> = fragment.pageChangeCallback
                val lifecycle: Lifecycle = fragment.lifecycle
                val pagerAdapter = BasePagerAdapter(childFragmentManager, lifecycle)
                val iterator = packages.iterator()
                while (iterator.hasNext()) {
                    val packageItem: Package = iterator.next()
                    // Adds one page per package, in list order. An empty list leaves the adapter
                    // with no pages.
                    pagerAdapter.addPage(FactoryFunction(packageItem, 0))
                }
                val viewPager = binding.pager
                viewPager.setAdapter(pagerAdapter)
                // The new callback must be pushed before reading the relay back. Otherwise
                // getValue would return the previous callback, or null on the first call, and the
                // non-null assertion would throw.
                callbackSubject.accept(
                    PackageTitlePageCallback(
                        binding,
                        fragment,
                        packages
                    )
                )
                viewPager.registerOnPageChangeCallback(callbackSubject.getValue()!!)
                // TabLayoutMediator.attach requires the pager to already have an adapter, which is
                // why this comes after setAdapter.
                val strategy = TabLayoutMediator(binding.tabs, viewPager, CommonHelper(0))
                strategy.attach()
                viewPager.requestFocus()
            }
            2 -> (target as RegisterBinding).registerInput.setValidation(
                ValidationUtils.getValidationResult(
                    argument as RegisterActivity,
                    params as ValidateModel
                )
            )
            3 -> (target as VerifyMobileBinding).firstInput.setValidation(
                ValidationUtils.getValidationResult(
                    argument as VerifyMobileActivity,
                    params as ValidateModel
                )
            )
            5 -> {
                val activity: CyraDexConfirmationActivity = argument as CyraDexConfirmationActivity
                val binding: ActionPanelBinding = target as ActionPanelBinding
                val list = params as ArrayList<*>
                // The empty view's visibility follows whether the confirmed list has no items.
                binding.summary.emptyView.setVisibility(ViewUtils.toVisibility(list.isEmpty(), false))
                // If no adapter has been published to the activity's relay yet, the items are not
                // set, but the empty view is still updated.
                val adapter = activity.adapterSubject.getValue() as BetConfirmationAdapter?
                adapter?.setItems(list)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = target as ArrayList<BetTwoModel>
                val viewModel = argument as BetTwoViewModel
                val relay = viewModel.betTwoItem
                // Splitting an empty string yields one empty line. So empty input gives row 0 as
                // "" plus padding rows 1 to 24, for 25 rows in total.
                val lines = (params as String).split("\n")
                var index = 0
                // For example, 3 lines give rows 0 to 2 from the text and rows 3 to 24 empty. With
                // 30 lines the padding loop does nothing, and only the 30 rows are added.
                if (lines.size < 50) {
                    for (item in lines) {
                        rows.add(BetTwoModel(index, item))
                        // Each row goes into the local list and is emitted to the view model, in
                        // the same order and with the same index.
                        relay.emit(BetTwoModel(index, item))
                        index++
                    }
                    // pad the list with empty rows up to 25 entries
                    for (padIndex in lines.size until 25) {
                        rows.add(BetTwoModel(padIndex, ""))
                        relay.emit(BetTwoModel(padIndex, ""))
                    }
                } else {
                    // report every row index beyond the first 50
                    for (excess in 50 until lines.size) {
                        // For example, 60 lines emit the indexes 50 to 59 here. All 60 lines still
                        // become rows afterwards.
                        viewModel.excessIndex.emit(excess)
                    }
                    for (item in lines) {
                        rows.add(BetTwoModel(index, item))
                        relay.emit(BetTwoModel(index, item))
                        index++
                    }
                }
            }
            7 -> ((target as FormPageBinding).input.setValidation(
                ValidationUtils.getValidationResult(
                    (argument as FormDialog).getDialogContext(),
                    params as ValidateModel
                )
            ))
            8 -> {
                val binding: DetailFormBinding = target as DetailFormBinding
                val activity = argument as DepositActivity
                val currencies = params as PaymentMethodByCurrencies
                // Shows the currency block (0 is View.VISIBLE) and removes the placeholder from
                // layout (8 is View.GONE).
                binding.currencyLayout.setVisibility(0)
                binding.placeholderLayout.setVisibility(8)
                binding.flagImage.setImageURI(currencies.flag)
                binding.currencyText.setText(currencies.currencyLabel)
                val materialTextView: MaterialTextView = binding.rateText
                materialTextView.setVisibility(0)
                // Builds text of the form "<session currency>1 = <currencyText><rateAmount>",
                // quoting one unit of the user's currency in the selected method's currency.
                materialTextView.setText(
                    "${activity.getUserSession().getCurrency()}1 = ${currencies.currencyText}${currencies.rateAmount}"
                )
                binding.amountInput.setCurrencyContent(currencies.currencyText)
            }
            9 -> {
                val context: Context = target as TransferActivity
                val binding = argument as TransferBinding
                val country = params as Country
                // Fills the mobile placeholder string resource with the country's example number.
                // The input is then switched to that country's dialling code and flag.
                val hint = context.getString(
                    R.string.place_holder_mobile,
                    country.exampleMobile
                )
                binding.mobileInput.setHint(hint)
                binding.mobileInput.setCountry(country.mobileCode, country.flag)
            }
            else -> (target as MultiSpinnerBinding).secondInput.setValidation(
                ValidationUtils.getValidationResult(
                    argument as EditProfileActivity,
                    params as ValidateModel
                )
            )
        }
    }
}
