package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import O5.b_2

/**
 * Both title and message are nullable, so callers must handle either being absent.
 */
@Parcelize
data class MembetTipsContent(
    @field:b_2("title") val title: String?,
    @field:b_2("message") val message: String?,
) : Parcelable {

}
