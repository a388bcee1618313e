package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A promotion: its id, title and image (the list on the promotions screen), and its text (HTML), shown when it is tapped.
 */
@Parcelize
class PromotionCover(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("content") val content: String? = null
) : Parcelable
