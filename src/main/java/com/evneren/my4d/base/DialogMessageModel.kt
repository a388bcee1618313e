package com.evneren.my4d.base

import androidx.annotation.StringRes

/**
 * A dialog message made from a format string resource and its arguments; callers that take one
 * argument read it as [second].
 */
data class DialogMessageModel(
    @StringRes val messageId: Int,
    val arg1: String?,
    val arg2: String? = null,
) {
    val first: Int get() = messageId
    val second: String? get() = arg1
}
