package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The profile user (not the session user, which is UserCover). Every field may be null.
 */
@Parcelize
data class User(
    @field:SerializedName("username") val username: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("mobile") val mobile: String?,
    @field:SerializedName("dob") val dob: String?,
    @field:SerializedName("gender") val gender: String?,
    @field:SerializedName("package_name") val packageName: String?,
) : Parcelable
