package com.evneren.my4d.server.response

import O5.b_2
import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize

/**
 * Every field and each list entry may be null, so check before use.
 */
@Parcelize
data class ReferralUserList(
    @b_2("data")
    val userList: ArrayList<UserList?>?,
    @b_2("last_page")
    val lastPage: Num?,
    @b_2("total")
    val total: Num?
) : Parcelable
