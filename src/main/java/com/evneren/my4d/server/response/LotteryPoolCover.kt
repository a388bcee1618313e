package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The lottery pools open for bet two and whether a 3 pm pool is among them. Every field may be null.
 */
@Parcelize
data class LotteryPoolCover(
    @field:SerializedName("has_3pm_pool") val has3pmPool: Boolean?,
    @field:SerializedName("lottery_pool_list") val lotteryPoolList: ArrayList<LotteryPool>?,
) : Parcelable
