/*
 * Carries a social sign-in registration body, with each property sent under the JSON key in its
 * annotation and made Parcelable for passing between components.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Unlike the password form, it has no mobile, password, confirmation or otp fields.
 */
@Parcelize
data class RegisterSocialParams(
    @SerializedName(value = "id")
    var id: String? = null,
    @SerializedName(value = "email")
    var email: String? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "platform")
    var platform: String? = null,
    @SerializedName(value = "signature")
    var signature: String? = null,
    @SerializedName(value = "fcm_token")
    var fcmToken: String? = null
): Parcelable
