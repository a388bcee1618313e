package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A placed bet-two order and the balance left. Every field may be null.
 */
@Parcelize
data class BetTwoCover(
    @field:SerializedName("balance") val balance: Num?,
    @field:SerializedName("data") val data: BetTwoData?,
) : Parcelable
