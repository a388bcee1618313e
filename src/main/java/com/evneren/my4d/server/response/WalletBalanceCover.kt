package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A wallet balance and its currency. Every field may be null.
 */
@Parcelize
data class WalletBalanceCover(
    @field:SerializedName("currency") val currency: String?,
    @field:SerializedName("balance") val balance: Num?,
) : Parcelable
