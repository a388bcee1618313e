/*
 * Pairs a key with a URL string read from JSON; both are nullable, and the object is passable as a
 * Parcelable.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Other(

    @field:SerializedName("key")
    val key: String?,
    @field:SerializedName("url")
    val url: String?
) : Parcelable
