package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The OTP request answer; data carries the verify prefix and countdown. message and code come from RootResponse.
 */
@Parcelize
class JsonRegisterSendOtp(
    @SerializedName("data") val data: RegisterSendOtpCover?,
) : RootResponse(), Parcelable
