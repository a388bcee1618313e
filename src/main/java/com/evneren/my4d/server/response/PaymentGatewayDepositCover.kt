/*
 * Wraps the single nullable payment_gateway_redirect_link value that Gson reads, and makes it
 * Parcelable.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentGatewayDepositCover(

    @SerializedName("payment_gateway_redirect_link") val paymentGatewayRedirectLink: String?
) : Parcelable
