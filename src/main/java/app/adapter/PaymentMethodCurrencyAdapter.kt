/*
 * Shows each currency's payment-method entry as a flag image beside its currency label. List
 * entries may be null, so each field is read null-safely and a null entry passes null to both
 * views.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter as AnnouncementCallback
import app.ui.binding.PaymentMethodItemBinding
import com.evneren.my4d.server.response.PaymentMethodByCurrencies
import viewholder.PaymentMethodViewHolder

class PaymentMethodCurrencyAdapter : AnnouncementCallback<PaymentMethodByCurrencies?>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PaymentMethodViewHolder).apply {
            with(binding) {
                val item = items[position]

                // The flag is loaded straight from the entry's flag URI.
                flag.setImageURI(item?.flag)

                label.text = item?.currencyLabel


            }
        }
    }

    /**
     * Every position uses the same PaymentMethodViewHolder, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PaymentMethodViewHolder(PaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

}
