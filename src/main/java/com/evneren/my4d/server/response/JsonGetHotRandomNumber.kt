package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The hot numbers of the hot-random sheet. Only code 1000 is a success; data may be null or empty.
 * message and code come from RootResponse.
 */
@Parcelize
class JsonGetHotRandomNumber(
    @SerializedName("data") val data: ArrayList<String>?,
) : RootResponse(), Parcelable
