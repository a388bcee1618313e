package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One referred user of a ReferralUserList page. Every field may be null.
 */
@Parcelize
data class UserList(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("total_turnover_username") val totalTurnoverUsername: String?,
    @SerializedName("last_deposit_date") val lastDepositDate: String?,
    @SerializedName("total_turnover") val totalTurnover: String?
) : Parcelable
