package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One page of the agent's referral users. message and code come from RootResponse.
 */
@Parcelize
class JsonMyReferralUser(
    @SerializedName("data") val data: MyReferralUserCover?,
) : RootResponse(), Parcelable
