/*
 * Maps one contact entry from JSON through Gson, with every field nullable.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactUs(

    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("img") val img: String?,
    @SerializedName("label") val label: String?
) : Parcelable
