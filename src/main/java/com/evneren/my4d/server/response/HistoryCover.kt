package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Wraps one history page. Every field may be null.
 */
@Parcelize
data class HistoryCover(
    @field:SerializedName("history") val history: HistoryPage?,
) : Parcelable
