package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A placed bet-one order, as the order detail shows it. Every field may be null.
 */
@Parcelize
data class BetCover(
    @field:SerializedName("id_label") val idLabel: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("api_bet_amount") val apiBetAmount: Num?,
    @field:SerializedName("created_at_timestamp") val createdAtTimestamp: Num?,
    @field:SerializedName("bet_date_timestamp") val betDateTimestamp: Num?,
    @field:SerializedName("round_data") val roundData: ArrayList<RoundData>?,
) : Parcelable
