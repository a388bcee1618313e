/*
 * Holds the fields of a registration request body. Gson writes each Kotlin property under the
 * snake_case JSON key in its annotation, and @Parcelize generates the Parcelable code so an
 * instance can travel in a Bundle.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Every property is a nullable var defaulting to null, so callers can build an empty instance and
 * fill it field by field.
 */
@Parcelize
data class RegisterParams(
    @SerializedName(value = "password")
    var password: String? = null,
    @SerializedName(value = "password_confirmation")
    var confirmPassword: String? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "email")
    var email: String? = null,
    @SerializedName(value = "mobile")
    var mobile: String? = null,
    @SerializedName(value = "dob")
    var dob: String? = null,

    @SerializedName(value = "signature")
    var signature: String? = null,
    @SerializedName(value = "country_code")
    var countryCode: String? = null,
    @SerializedName(value = "fcm_token")
    var fcmToken: String? = null,
    @SerializedName(value = "otp")
    var otp: String? = null
) : Parcelable
