package com.evneren.my4d.module.account.model

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

/**
 * Both tabName and fragment are optional and default to null.
 */
@Parcelize
data class ReferralModel(val tabName: String? = null, val fragment: Fragment? = null) : Parcelable
