package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One winning line of an order. Every field may be null.
 */
@Parcelize
data class WinData(
    @field:SerializedName("hit_number") val hitNumber: String?,
    @field:SerializedName("hit_amount") val hitAmount: Num?,
    @field:SerializedName("img_url") val imgUrl: String?,
    @field:SerializedName("receipt_tag") val receiptTag: String?,
    @field:SerializedName("pool_side") val poolSide: String?,
) : Parcelable
