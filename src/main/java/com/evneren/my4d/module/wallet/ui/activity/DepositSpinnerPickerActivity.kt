/*
 * Shows a searchable list of payment methods passed in the launching intent under "LIST". Intent
 * data goes into the paymentMethods relay. That data, the search text, adapter clicks and
 * clear-button clicks are forwarded into the DepositSpinnerPickerViewModel inputs. The view
 * model's outputs in turn fill the adapter list, toggle the clear button, set the search text, and
 * finish the screen or navigate back. All wiring is done before createdEvent fires at the end of
 * onCreate.
 */
package com.evneren.my4d.module.wallet.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.adapter.PaymentMethodCurrencyAdapter
import app.base.BaseActivity
import com.evneren.my4d.R
import com.evneren.my4d.server.response.PaymentMethodByCurrencies
import app.ui.binding.ActivityFormBinding
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.DepositSpinnerPickerViewModel
import com.jakewharton.rxbinding4.widget.textChanges
import util.emptyRelay
import util.relayOf
import util.throttleClicks

class DepositSpinnerPickerActivity : BaseActivity() {

    private val viewModel: DepositSpinnerPickerViewModel by viewModel()

    private lateinit var binding: ActivityFormBinding

    private val paymentMethods = emptyRelay<ArrayList<PaymentMethodByCurrencies>>()
    val adapter = relayOf(PaymentMethodCurrencyAdapter())
    /** The list's adapter as app.callback.MultiCallback kind 13 names it. */
    val paymentMethodAdapter get() = adapter

    override fun showBackButton(): Boolean = true
    override fun getToolbarTitle(): String = getString(R.string.payment_method)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // Reads the "LIST" extra with the getter that fits the element type
            val type: KClass<*> = PaymentMethodByCurrencies::class
            // Since type is PaymentMethodByCurrencies::class, the getter used is decided by the
            // Parcelable check; if that class is not Parcelable, item is null.
            val item: ArrayList<*>? = if (type == String::class) {
                it.getStringArrayListExtra("LIST")
            } else if (type == Int::class) {
                it.getIntegerArrayListExtra("LIST")
            } else if (type == CharSequence::class) {
                it.getCharSequenceArrayListExtra("LIST")
            } else if (Parcelable::class.java.isAssignableFrom(PaymentMethodByCurrencies::class.java)) {
                // API 33 added the class-typed getter; earlier levels use the generic one, which
                // is deprecated there and is why onCreate suppresses DEPRECATION.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableArrayListExtra("LIST", PaymentMethodByCurrencies::class.java)
                } else {
                    it.getParcelableArrayListExtra<PaymentMethodByCurrencies>("LIST")
                }
            } else {
                null
            }
            // A missing extra leaves paymentMethods without a value, so inputList receives nothing
            // from it; the cast below is unchecked, hence UNCHECKED_CAST.
            if (item != null) {
                paymentMethods.onNext(item as ArrayList<PaymentMethodByCurrencies>)
            }
        }

        binding = ActivityFormBinding.inflate(layoutInflater)
        binding.deposit.adapter = adapter.getValue()
        setupBinding(binding)
        bindViewModel(viewModel)
        viewModel.activityEventInput.onNext(lifecycleOwner())

        viewModel.subscribe(paymentMethods) {
            viewModel.inputList.onNext(it)
        }

        viewModel.subscribe(binding.searchEditView.textChanges()) {
            viewModel.inputSearch.onNext(it.toString())
        }

        // The !! throws if the adapter relay holds no adapter.
        viewModel.subscribe(adapter.getValue()!!.clickState) {
            viewModel.inputIndexClick.onNext(it)
        }

        viewModel.subscribe(throttleClicks(binding.clearLinearLayout, 500L)) {
            viewModel.inputClear.onNext(it)
        }

        observe(viewModel.outputItem) {
            adapter.getValue()?.submitList(it)
        }

        observe(viewModel.outputFinish) {
            finish()
        }

        observe(viewModel.outputClearVisible) {
            // GONE rather than INVISIBLE, so the hidden clear button takes no layout space.
            binding.clearLinearLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        observe(viewModel.outputSearchText) {
            // setText changes the field's text, so textChanges emits again and this text is fed
            // back into inputSearch.
            binding.searchEditView.setText(it)
        }

        observe(viewModel.backOutput) {
            onBackPressedDispatcher.onBackPressed()
        }

        // Fired last, once every subscription and observer above is in place.
        createdEvent.onNext(Unit)
    }
}
