/*
 * Request body naming a bank entry by id, plus a signature, made Parcelable for passing between
 * screens.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class RemoveBankParam(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
) : Parcelable
