package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A gateway deposit; data carries the gateway's redirect link. message and code come from RootResponse.
 */
@Parcelize
class JsonAddPaymentGatewayDeposit(
    @SerializedName("data") val data: PaymentGatewayDepositCover?,
) : RootResponse(), Parcelable
