package com.evneren.my4d.server.response

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field and every list entry is nullable, so callers must handle absent values.
 */
@Parcelize
data class PaymentMethod(
    @field:b_2("banks") val banks: ArrayList<Bank?>?,
    @field:b_2("payment_gateway_list") val paymentGatewayList: ArrayList<PaymentGateway?>?
) : Parcelable {
    override fun describeContents(): Int = 0
}
