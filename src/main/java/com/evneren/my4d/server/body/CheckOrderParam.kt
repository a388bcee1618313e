/*
 * Wraps a single order string as a Parcelable request body under the JSON key order.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckOrderParam (
    @SerializedName("order")
    var order: String? = null
): Parcelable
