/*
 * Maps a JSON error body from the server, read with Gson, into a Parcelable object.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Open, so other response types may subclass it and inherit these fields.
 */
@Parcelize
open class ErrorResponse(

    @SerializedName("error") var error: GeneralError? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("code") var code: Int? = null,

    ) : Parcelable
