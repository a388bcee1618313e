package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The login answer; data is the session user. message and code come from RootResponse.
 */
@Parcelize
class JsonLogin(
    @SerializedName("data") val data: UserCover?,
) : RootResponse(), Parcelable
