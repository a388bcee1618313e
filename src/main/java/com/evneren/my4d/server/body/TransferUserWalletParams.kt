/*
 * Wallet transfer request body naming the target by mobile number and id, plus an amount.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * All three fields are nullable Strings defaulting to null, and unlike most other bodies it has no
 * signature field.
 */
@Parcelize
data class TransferUserWalletParams(
    @SerializedName(value = "target_mobile")
    var targetMobile: String? = null,
    @SerializedName(value = "amount")
    var amount: String? = null,
    @SerializedName(value = "target_id")
    var targetId: String? = null,

    ) : Parcelable
