/*
 * Holds a new password and its confirmation, sent under the keys password and confirm_password.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForgetPasswordParams (
    @SerializedName("password")
    var password: String? = null,

    @SerializedName("confirm_password")
    var confirmPassword: String? = null
): Parcelable
