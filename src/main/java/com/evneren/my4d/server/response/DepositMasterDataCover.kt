/*
 * Carries deposit setup data parsed from JSON: a balance, payment methods grouped per currency,
 * and nullable flags for bank transfer and payment gateway.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The balance defaults to Num(0.0) only when a constructor call leaves it out.
 */
@Parcelize
data class DepositMasterDataCover(

    @SerializedName("balance")
    val balance: Num? = Num(0.0),

    @SerializedName("payment_method_by_currencies")
    val paymentMethodByCurrencies: ArrayList<PaymentMethodByCurrencies>?,

    @SerializedName("allow_bank_transfer")
    val allowBankTransfer: Boolean?,

    @SerializedName("allow_payment_gateway")
    val allowPaymentGateway: Boolean?,

    ) : Parcelable
