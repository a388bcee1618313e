package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A language offered for a country; id is the code stored as the session language.
 */
@Parcelize
data class Language(
    @SerializedName("id") val id: String?
) : Parcelable
