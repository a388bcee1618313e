/*
 * Describes one event product from a JSON response: its links, images and a hot flag, each
 * possibly null.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fields are val, so Kotlin code cannot reassign them after parsing.
 */
@Parcelize
data class EventProduct(

    @SerializedName("url") val url: String?,
    @SerializedName("demo_url") val demoUrl: String?,
    @SerializedName("product") val product: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("background") val background: String?,
    @SerializedName("hot") val hot: Boolean?
) : Parcelable
