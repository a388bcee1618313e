/*
 * Request body pairing a mobile number with a cur value, both nullable and Parcelable.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class RegisterVerifyOtpParams(
    @SerializedName(value = "mobile")
    var mobile: String? = null,
    @SerializedName(value = "cur")
    var cur: String? = null,
) : Parcelable
