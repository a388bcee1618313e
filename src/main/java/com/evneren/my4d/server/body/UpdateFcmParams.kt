/*
 * Carries one optional token that Gson reads or writes under the JSON key fcm_token.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateFcmParams(
    @SerializedName("fcm_token")
    var fcmToken: String? = null
) : Parcelable
