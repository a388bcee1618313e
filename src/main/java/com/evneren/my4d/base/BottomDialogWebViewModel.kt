package com.evneren.my4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A page shown in the bottom web dialog (the "OBJECT" argument): whether it is the daily
 * check-in page (true) or a product page (false), and its URL.
 */
@Parcelize
data class BottomDialogWebViewModel(
    val isDailyCheckIn: Boolean,
    val url: String?,
) : Parcelable
