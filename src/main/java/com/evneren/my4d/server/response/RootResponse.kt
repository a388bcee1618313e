package com.evneren.my4d.server.response

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Open so subclasses can inherit message and code, which both default to null.
 */
@Parcelize
open class RootResponse(
    @b_2("message")
    var message: String? = null,
    @b_2("code")
    var code: Int? = null,
    ) : Parcelable
