package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The CMS data: links, contacts, live chat and tips texts. message and code come from RootResponse.
 */
@Parcelize
class JsonCmsData(
    @SerializedName("data") val data: CmsDataCover?,
) : RootResponse(), Parcelable
