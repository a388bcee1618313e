package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The user's referral link. message and code come from RootResponse.
 */
@Parcelize
class JsonReferral(
    @SerializedName("data") val data: ReferralCover?,
) : RootResponse(), Parcelable
