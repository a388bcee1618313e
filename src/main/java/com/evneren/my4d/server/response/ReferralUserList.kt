/*
 * Holds one page of referred users from JSON, with the last page number and total count for
 * paging.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize

/**
 * Both the list and its entries are nullable, so callers must check each.
 */
@Parcelize
data class ReferralUserList(
    @SerializedName("data")
    val userList: ArrayList<UserList?>?,
    @SerializedName("last_page")
    val lastPage: Num?,
    @SerializedName("total")
    val total: Num?
) : Parcelable
