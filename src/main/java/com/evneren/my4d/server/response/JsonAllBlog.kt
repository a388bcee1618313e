package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The blog categories and articles. message and code come from RootResponse.
 */
@Parcelize
class JsonAllBlog(
    @SerializedName("data") val data: AllBlogCover?,
) : RootResponse(), Parcelable
