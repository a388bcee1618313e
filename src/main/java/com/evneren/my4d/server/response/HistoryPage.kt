package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One page of history rows. Every field may be null.
 */
@Parcelize
data class HistoryPage(
    @field:SerializedName("data") val data: ArrayList<HistoryData>?,
    @field:SerializedName("last_page") val lastPage: Num?,
) : Parcelable
