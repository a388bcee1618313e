/*
 * Parcelable pair of nullable index and isOpen ints, both null by default.
 */
package com.evneren.my4d.module.account.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositModel(val index: Int? = null, val isOpen: Int? = null) : Parcelable
