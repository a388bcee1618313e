/*
 * Groups the amount limits for bank and payment gateway methods from JSON.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Either limit may be null when the server omits it.
 */
@Parcelize
data class FilterMinMax(
    @SerializedName("bank_min_max") val bankMinMax: MinMaxAmount?,
    @SerializedName("payment_gateway_min_max") val paymentGatewayMinMax: MinMaxAmount?
) : Parcelable
