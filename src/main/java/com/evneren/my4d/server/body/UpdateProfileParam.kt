/*
 * Groups five optional profile strings, each mapped by Gson to the JSON key of the same name, and
 * @Parcelize lets the object travel in an Intent or Bundle.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * dob is a plain String, so its date format is whatever the caller supplies.
 */
@Parcelize
data class UpdateProfileParam(
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("email") var email: String? = null,
) : Parcelable
