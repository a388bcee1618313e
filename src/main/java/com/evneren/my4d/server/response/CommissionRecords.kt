/*
 * Holds one page of commission records decoded by Gson from a paged JSON response: the entries sit
 * under "data", with the page numbers, counts and page URLs beside them. Every field is nullable,
 * so a missing key leaves null rather than failing.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommissionRecords (

    @SerializedName("current_page") val current_page : Num?,
    @SerializedName("data") val bonusCommissionList : ArrayList<BonusCommission>?,
    @SerializedName("first_page_url") val first_page_url : String?,
    @SerializedName("from") val from : Num?,
    @SerializedName("last_page") val lastPage : Num?,
    @SerializedName("last_page_url") val lastPageUrl : String?,
    @SerializedName("links") val links : ArrayList<Link>?,
    @SerializedName("path") val path : String?,
    @SerializedName("per_page") val perPage : Num?,
    @SerializedName("prev_page_url") val prevPageUrl : String?,
    @SerializedName("to") val to : Num?,
    @SerializedName("total") val total : Num?
):Parcelable
