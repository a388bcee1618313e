package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a page's "links" list. No field of it is read yet.
 */
@Parcelize
class Link : Parcelable
