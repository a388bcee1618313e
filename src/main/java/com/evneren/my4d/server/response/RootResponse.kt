/*
 * Maps the message and code keys that responses share.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Open, so response classes can inherit these fields, which are mutable and default to null.
 */
@Parcelize
open class RootResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("code")
    var code: Int? = null,
    ) : Parcelable
