package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One bonus commission record of a CommissionRecords page. No field of it is read yet.
 */
@Parcelize
class BonusCommission : Parcelable
