package com.evneren.my4d.server.response

import O5.b_2
import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, including entries of amountOptions, so readers must handle absent
 * values.
 */
@Parcelize
data class PaymentMethodByCurrencies(
    @field:b_2("currency") val currency: String?,
    @field:b_2("currency_label") val currencyLabel: String?,
    @field:b_2("currency_text") val currencyText: String?,
    @field:b_2("flag") val flag: String?,
    @field:b_2("rate") val rate: Num?,
    @field:b_2("rate_amount") val rateAmount: Num?,
    @field:b_2("payment_method") val paymentMethod: PaymentMethod?,
    @field:b_2("filter_min_max") val filterMinMax: FilterMinMax?,
    @field:b_2("amount_options") val amountOptions: ArrayList<Num?>?,
    @field:b_2("currency_decimal") val currencyDecimal: Num?,
    @field:b_2("default") val default: Num?,
) : Parcelable {
    /**
     * This replaces the generated toString, so any new constructor property must be added here by
     * hand or it will not be printed.
     */
    override fun toString(): String = "PaymentMethodByCurrencies(currency=${this.currency}, currencyLabel=${this.currencyLabel}, currencyText=${this.currencyText}, flag=${this.flag}, rate=${this.rate}, rateAmount=${this.rateAmount}, paymentMethod=${this.paymentMethod}, filterMinMax=${this.filterMinMax}, amountOptions=${this.amountOptions}, currencyDecimal=${this.currencyDecimal}, default=${this.default})"

    override fun describeContents(): Int = 0
}
