package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The partnership list. message and code come from RootResponse.
 */
@Parcelize
class JsonPartnership(
    @SerializedName("data") val data: PartnershipCover?,
) : RootResponse(), Parcelable
