package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import O5.b_2

/**
 * Key and url are separate nullable fields, so either may be absent without the other.
 */
@Parcelize
data class Other(

    @field:b_2("key")
    val key: String?,
    @field:b_2("url")
    val url: String?
) : Parcelable
