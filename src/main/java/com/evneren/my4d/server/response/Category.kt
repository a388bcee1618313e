package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A blog category. Every field may be null.
 */
@Parcelize
data class Category(
    @field:SerializedName("key") val key: String?,
    @field:SerializedName("name") val name: String? = null,
) : Parcelable
