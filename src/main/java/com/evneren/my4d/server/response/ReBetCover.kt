package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The rounds of an order, to bet again. Every field may be null.
 */
@Parcelize
data class ReBetCover(
    @field:SerializedName("round_data") val roundData: ArrayList<RoundData>?,
) : Parcelable
