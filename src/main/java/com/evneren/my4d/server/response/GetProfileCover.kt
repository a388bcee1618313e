package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The profile: user, sign-in platform and banks. Every field may be null.
 */
@Parcelize
data class GetProfileCover(
    @field:SerializedName("user") val user: User?,
    @field:SerializedName("social") val social: String?,
    @field:SerializedName("user_banks") val userBanks: ArrayList<UserBank>?,
) : Parcelable
