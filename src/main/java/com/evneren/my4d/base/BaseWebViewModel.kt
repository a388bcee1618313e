package com.evneren.my4d.base

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * A page for BaseWebViewActivity: the title's string resource (null for none) and the URL, which
 * callers pass on as the "TITLE_ID" and "URL" extras; [type] is the kind of page callers set
 * (2 for a CMS or menu page, 3 for a product page).
 */
@Parcelize
data class BaseWebViewModel(
    @StringRes val title: Int?,
    val url: String?,
    val type: Int = 2,
) : Parcelable {
    val titleId: Int? get() = title
}
