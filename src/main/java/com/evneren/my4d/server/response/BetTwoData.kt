package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A placed bet-two order. Every field may be null.
 */
@Parcelize
data class BetTwoData(
    @field:SerializedName("bet_amount") val betAmount: Num?,
    @field:SerializedName("api_bet_amount") val apiBetAmount: Num?,
    @field:SerializedName("string_id") val stringId: String?,
    @field:SerializedName("order_id") val orderId: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("bet_date_time_format") val betDateTimeFormat: String?,
    @field:SerializedName("created_at_timestamp") val createdAtTimestamp: Num?,
    @field:SerializedName("user_id") val userId: Num?,
    @field:SerializedName("jackpot_bet_data") val jackpotBetData: String?,
    @field:SerializedName("custom_round_data") val customRoundData: String?,
) : Parcelable
