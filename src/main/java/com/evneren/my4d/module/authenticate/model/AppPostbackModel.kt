/*
 * A Parcelable holder of a bTag and an app postback value, both defaulting to null.
 */
package com.evneren.my4d.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppPostbackModel(
    val bTag: String? = null,
    val appPostback: String? = null
) : Parcelable
