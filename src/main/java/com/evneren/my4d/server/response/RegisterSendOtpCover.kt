package com.evneren.my4d.server.response

import O5.b_2
import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so callers must handle a missing status, countdown or telegramUrl.
 */
@Parcelize
data class RegisterSendOtpCover(
    @b_2("status")
    val status: String?,
    @b_2("verify_prefix")
    val verifyPrefix: String?,
    @b_2("countdown")
    val countdown: Num?,
    @b_2("telegram_url")
    val telegramUrl: String?,
) : Parcelable
