package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A home announcement: its text. Every field may be null.
 */
@Parcelize
data class Announcements(
    @field:SerializedName("content") val content: String?,
) : Parcelable
