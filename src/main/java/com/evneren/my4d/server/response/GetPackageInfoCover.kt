package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The package ranks. Every field may be null.
 */
@Parcelize
data class GetPackageInfoCover(
    @field:SerializedName("rank_list") val rankList: ArrayList<Rank?>?,
) : Parcelable
