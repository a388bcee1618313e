/*
 * Carries the current password, the new one and its confirmation, plus a signature, as a
 * Parcelable body whose JSON keys come from the annotations.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePasswordParams (
    @SerializedName("current_password")
    var currentPassword: String? = null,

    @SerializedName("new_password")
    var newPassword: String? = null,

    @SerializedName("new_password_confirmation")
    var newPasswordConfirmation: String? = null,

    @SerializedName("signature")
    var signature: String? = null): Parcelable
