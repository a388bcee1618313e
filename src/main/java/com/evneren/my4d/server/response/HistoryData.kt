package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One history row (order, hit, deposit, withdraw, transfer, rebate or wallet). Every field may be null.
 */
@Parcelize
data class HistoryData(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("order_id") val orderId: String?,
    @field:SerializedName("id_label") val idLabel: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("status_type") val statusType: Num?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("product") val product: String?,
    @field:SerializedName("product_type") val productType: String?,
    @field:SerializedName("turnover_amount") val turnoverAmount: Num?,
    @field:SerializedName("transaction_type") val transactionType: String?,
    @field:SerializedName("target_number") val targetNumber: String?,
    @field:SerializedName("hit_number") val hitNumber: String?,
    @field:SerializedName("hit_amount_double") val hitAmountDouble: Num?,
    @field:SerializedName("amount") val amount: Num?,
    @field:SerializedName("api_bet_amount") val apiBetAmount: Num?,
    @field:SerializedName("created_at") val createdAt: String?,
    @field:SerializedName("timestamp") val timestamp: Num?,
    @field:SerializedName("created_at_timestamp") val createdAtTimestamp: Num?,
    @field:SerializedName("bet_date_timestamp") val betDateTimestamp: Num?,
    @field:SerializedName("custom_round_data") val customRoundData: String?,
    @field:SerializedName("round_data") val roundData: ArrayList<RoundData>?,
    @field:SerializedName("win_data") val winData: ArrayList<WinData>?,
) : Parcelable
