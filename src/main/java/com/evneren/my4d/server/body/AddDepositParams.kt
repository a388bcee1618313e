/*
 * Holds the fields of a deposit request as nullable strings, amount included, each serialized
 * under the JSON key in its annotation and parcelable for passing between components.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so an instance can be built with any subset of them set.
 */
@Parcelize
data class AddDepositParams (
    @SerializedName("bank_id")
    var bankId: String? = null,

    @SerializedName("payment_gateway_code")
    var paymentGatewayCode: String? = null,

    @SerializedName("amount")
    var amount: String? = null,

    @SerializedName("telco")
    var telco: String? = null,

    @SerializedName("prepaid_pin")
    var prepaidPin: String? = null,

    @SerializedName("receipt")
    var receipt: String? = null,

    @SerializedName("signature")
    var signature: String? = null,

    @SerializedName("from_currency")
    var fromCurrency: String? = null
    ): Parcelable
