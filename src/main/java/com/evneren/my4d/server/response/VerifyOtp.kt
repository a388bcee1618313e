package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Whether registering from a country needs an OTP; countryId matches Country.id.
 */
@Parcelize
data class VerifyOtp(
    @SerializedName("country_id") val countryId: String?,
    @SerializedName("verify_otp") val verifyOtp: Boolean?
) : Parcelable
