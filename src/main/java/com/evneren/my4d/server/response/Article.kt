package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A blog article: its title and its text (HTML), as the articles path answers.
 */
@Parcelize
class Article(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("content") val content: String? = null,
) : Parcelable
