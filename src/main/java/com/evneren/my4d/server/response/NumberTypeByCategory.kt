package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import O5.b_2

/**
 * Both key and numberType may be null, and numberType may hold null entries.
 */
@Parcelize
data class NumberTypeByCategory(

    @field:b_2("key") val key: String?,
    @field:b_2("number_type") val numberType: ArrayList<Num?>?,

    ) : Parcelable
