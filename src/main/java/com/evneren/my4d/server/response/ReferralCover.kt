package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The user's referral link. Every field may be null.
 */
@Parcelize
data class ReferralCover(
    @field:SerializedName("referrer_link") val referrerLink: String?,
) : Parcelable
