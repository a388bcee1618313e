package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A package of a rank. providerImageDrawableIdList is filled on the client from the id.
 */
@Parcelize
data class Package(
    @field:SerializedName("id") val id: String?,
    var providerImageDrawableIdList: ArrayList<Int>? = null,
    @field:SerializedName("name") val name: String? = null,
) : Parcelable
