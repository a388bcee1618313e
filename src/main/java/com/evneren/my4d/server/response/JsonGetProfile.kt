package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The profile answer: the user, the sign-in platform and the user's banks. message and code come from RootResponse.
 */
@Parcelize
class JsonGetProfile(
    @SerializedName("data") val data: GetProfileCover?,
) : RootResponse(), Parcelable
