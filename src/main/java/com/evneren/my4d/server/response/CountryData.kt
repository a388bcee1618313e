/*
 * Maps a country JSON object through Gson into nullable fields that can be passed between Android
 * components as a Parcelable.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The fields are var, so callers may change them after parsing.
 */
@Parcelize
data class CountryData(

    @SerializedName("code")
    var code: String?,

    @SerializedName("image")
    var image: String?,

    @SerializedName("mobile_prefix")
    var mobilePrefix: String?,

    @SerializedName("name")
    var name: String?,

) : Parcelable
