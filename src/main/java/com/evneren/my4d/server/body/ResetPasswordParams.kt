package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * A single nullable field, so an empty instance serialises to {}.
 */
@Parcelize
data class ResetPasswordParams(
    @SerializedName(value = "username")
    var username: String? = null
) : Parcelable

/** The reset screen's country code and number (ActionDispatcher 16), sent as the declared username. */
var ResetPasswordParams.mobile: String? get() = username; set(value) { username = value }
