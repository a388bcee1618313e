package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import json.JsonName

/**
 * selectPackageFlag, userStatus and balance are var, so they can change after construction.
 * balance has no JsonName and is Num(0.00) unless the constructor supplies it.
 */
@Parcelize
data class UserCover(
    @JsonName("access_token") val accessToken: String?,
    @JsonName("user_country") val userCountry: String?,
    @JsonName("currency") val currency: String?,
    @JsonName("random_code") val randomCode: String?,
    @JsonName("user_id") val userId: Num?,
    @JsonName("username") val username: String?,
    @JsonName("mobile") val mobile: String?,
    @JsonName("select_package_flag") var selectPackageFlag: Boolean?,
    @JsonName("user_status") var userStatus: String?,
    var balance: Num? = Num(0.00),
) : Parcelable
