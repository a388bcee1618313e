package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The partnerships. Every field may be null.
 */
@Parcelize
data class PartnershipCover(
    @field:SerializedName("partnerships") val partnerships: ArrayList<Partnership>?,
) : Parcelable
