package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One package rank and its packages. Every field may be null.
 */
@Parcelize
data class Rank(
    @field:SerializedName("rank_id") val rankId: Num?,
    @field:SerializedName("rank_key") val rankKey: String?,
    @field:SerializedName("package_data") val packageData: ArrayList<Package?>?,
) : Parcelable
