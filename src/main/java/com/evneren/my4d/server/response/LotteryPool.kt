package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A lottery pool open for bet two. No field of it is read yet.
 */
@Parcelize
class LotteryPool : Parcelable
