package com.evneren.my4d.base

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * What CommonDialogFragment shows: title, message, the button texts (an empty or null text hides
 * that button) and an optional icon; callers set [autoDismiss] false for dialogs that need an answer.
 */
@Parcelize
data class CommonDialogModel(
    val title: String?,
    val message: String?,
    val positiveText: String?,
    val negativeText: String? = null,
    @DrawableRes val icon: Int? = null,
    val autoDismiss: Boolean = true,
) : Parcelable
