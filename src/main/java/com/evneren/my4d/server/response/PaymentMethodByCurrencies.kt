/*
 * Gson fills these fields from snake_case JSON keys to describe one currency: its labels, flag,
 * rate figures, nested PaymentMethod, min/max filter and preset amounts. Every field is nullable,
 * so an absent key leaves null instead of failing the parse. @Parcelize generates the parcel
 * writing and reading, so the whole object, nested lists included, can travel in a Bundle or
 * Intent.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodByCurrencies(
    @field:SerializedName("currency") val currency: String?,
    @field:SerializedName("currency_label") val currencyLabel: String?,
    @field:SerializedName("currency_text") val currencyText: String?,
    @field:SerializedName("flag") val flag: String?,
    @field:SerializedName("rate") val rate: Num?,
    @field:SerializedName("rate_amount") val rateAmount: Num?,
    @field:SerializedName("payment_method") val paymentMethod: PaymentMethod?,
    @field:SerializedName("filter_min_max") val filterMinMax: FilterMinMax?,
    @field:SerializedName("amount_options") val amountOptions: ArrayList<Num?>?,
    @field:SerializedName("currency_decimal") val currencyDecimal: Num?,
    @field:SerializedName("default") val default: Num?,
) : Parcelable {
    /**
     * Lists all eleven properties in constructor order; because it is written by hand, a newly
     * added field must be added here too.
     */
    override fun toString(): String = "PaymentMethodByCurrencies(currency=${this.currency}, currencyLabel=${this.currencyLabel}, currencyText=${this.currencyText}, flag=${this.flag}, rate=${this.rate}, rateAmount=${this.rateAmount}, paymentMethod=${this.paymentMethod}, filterMinMax=${this.filterMinMax}, amountOptions=${this.amountOptions}, currencyDecimal=${this.currencyDecimal}, default=${this.default})"

    /**
     * Zero means no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int = 0
}
