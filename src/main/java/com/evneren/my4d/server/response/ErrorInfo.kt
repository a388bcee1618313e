/*
 * Carries optional error details in a Parcelable object, and every field defaults to null.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorInfo(

    var errorMessage: String? = null,
    var errorMessageId: Int? = null,
    var code: Int? = null,
    var error: GeneralError? = null

) : Parcelable
