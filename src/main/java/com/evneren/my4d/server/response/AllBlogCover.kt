package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Blog categories and articles. Every field may be null.
 */
@Parcelize
data class AllBlogCover(
    @field:SerializedName("categories") val categories: ArrayList<Category>?,
    @field:SerializedName("articles") val articles: ArrayList<Article>?,
) : Parcelable
