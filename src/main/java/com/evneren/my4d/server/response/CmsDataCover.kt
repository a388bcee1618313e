/*
 * Maps a CMS JSON object onto typed properties through Gson's snake_case keys; each property is
 * nullable, so a key the server omits can come through as null.
 */
package com.evneren.my4d.server.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so any added field must be
 * a constructor val of a parcelable type.
 */
@Parcelize
data class CmsDataCover(

    @SerializedName("about_us_url") val aboutUsUrl: String?,
    @SerializedName("is_affiliate") val isAffiliate: Boolean?,
    @SerializedName("live_chat_url") val liveChatUrl: ArrayList<ContactUs>?,
    @SerializedName("contact_us") val contactUs: ArrayList<ContactUs>?,
    @SerializedName("privacy_url") val privacyUrl: String?,
    @SerializedName("scrolling_message") val scrollingMessage: String?,
    @SerializedName("terms_url") val termsUrl: String?,
    @SerializedName("membet_tips_content") val membetTipsContent: MembetTipsContent?,
    @SerializedName("telegram_login") val telegramLogin: String?,


    ) : Parcelable
