package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The home dashboard: banner images and announcements. Every field may be null.
 */
@Parcelize
data class HomeCover(
    @field:SerializedName("banners") val banners: ArrayList<String>?,
    @field:SerializedName("announcements") val announcements: ArrayList<Announcements>?,
) : Parcelable
