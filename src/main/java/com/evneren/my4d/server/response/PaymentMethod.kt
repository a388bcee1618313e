/*
 * Holds the banks and payment gateways that Gson reads from one JSON object, passable between
 * Android components as a Parcelable.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
    @field:SerializedName("banks") val banks: ArrayList<Bank?>?,
    @field:SerializedName("payment_gateway_list") val paymentGatewayList: ArrayList<PaymentGateway?>?
) : Parcelable {
    /**
     * Zero means no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int = 0
}
