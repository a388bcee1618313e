/*
 * Withdrawal request body carrying the user bank id, the amount and a signature.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * The amount is a String, so the caller does any number formatting before sending.
 */
@Parcelize
data class SubmitWithdrawalParams(
    @SerializedName(value = "user_bank_id")
    var userBankId: String? = null,
    @SerializedName(value = "amount")
    var amount: String? = null,
    @SerializedName(value = "signature")
    var signature: String? = null
) : Parcelable
