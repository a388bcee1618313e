package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A partner and its link. Every field may be null.
 */
@Parcelize
data class Partnership(
    @field:SerializedName("link_url") val linkUrl: String?,
) : Parcelable
