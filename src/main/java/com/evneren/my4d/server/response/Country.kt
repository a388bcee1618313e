/*
 * Maps one country from JSON through Gson, including its mobile code, an example mobile number and
 * its Language list.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Country(

    @SerializedName("id") val id: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("mobile_code") val mobileCode: String?,
    @SerializedName("flag") val flag: String?,
    @SerializedName("language") val language: ArrayList<Language>?,
    @SerializedName("example_mobile") val exampleMobile: String?
) : Parcelable
