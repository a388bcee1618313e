/*
 * Wraps a single optional rankId, which Gson maps to the JSON key rank_id.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdatePackageParam(
    @SerializedName("rank_id") var rankId: String? = null
) : Parcelable
