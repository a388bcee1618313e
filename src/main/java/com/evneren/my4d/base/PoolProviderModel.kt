package com.evneren.my4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One pool row of a provider section. No caller reads a member of it yet, so it holds none.
 */
@Parcelize
class PoolProviderModel : Parcelable
