package com.evneren.my4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A push message posted with NOTIFICATION_RECEIVED as the "OBJECT" extra: its title, body and
 * type (deposit_approved, withdrawal_rejected...).
 */
@Parcelize
data class FCMMessage(
    val title: String?,
    val body: String?,
    val type: String?,
) : Parcelable
