package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One bonus commission record of a CommissionRecords page: the referred user it came from, the
 * order, its turnover and the commission. Every field may be null.
 */
@Parcelize
data class BonusCommission(
    @SerializedName("id") val id: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("turnover") val turnover: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
) : Parcelable
