package com.evneren.my4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A web page shown in a bottom sheet; [isDailyCheckIn] is true for the daily check-in page. */
@Parcelize
data class BottomDialogWebViewModel(val isDailyCheckIn: Boolean, val url: String?) : Parcelable
