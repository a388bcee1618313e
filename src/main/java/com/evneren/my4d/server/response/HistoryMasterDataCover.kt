package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One history tab: its title and the history type it lists. Every field may be null.
 */
@Parcelize
data class HistoryMasterDataCover(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("type") val type: String?,
) : Parcelable
