package com.evneren.my4d.module.account.model

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Both title and fragment are optional and default to null.
 */
@Parcelize
data class ReferralModel(val title: String? = null, val fragment: @RawValue Fragment? = null) : Parcelable
