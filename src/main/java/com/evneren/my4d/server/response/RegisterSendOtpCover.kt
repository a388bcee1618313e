/*
 * Carries the parsed reply to sending a registration OTP: status, verify prefix, countdown and a
 * Telegram link, and is Parcelable so Android components can pass it along.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterSendOtpCover(
    @SerializedName("status")
    val status: String?,
    @SerializedName("verify_prefix")
    val verifyPrefix: String?,
    @SerializedName("countdown")
    val countdown: Num?,
    @SerializedName("telegram_url")
    val telegramUrl: String?,
) : Parcelable
