package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The sign-up answer (regular or social); data is the new session user. message and code come from RootResponse.
 */
@Parcelize
class JsonRegister(
    @SerializedName("data") val data: UserCover?,
) : RootResponse(), Parcelable
