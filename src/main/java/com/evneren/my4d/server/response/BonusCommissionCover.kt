package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Wraps one page of commission records. Every field may be null.
 */
@Parcelize
data class BonusCommissionCover(
    @field:SerializedName("commission_records") val commissionRecords: CommissionRecords?,
) : Parcelable
