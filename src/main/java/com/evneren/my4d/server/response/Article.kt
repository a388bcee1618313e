package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A blog article. No field of it is read yet.
 */
@Parcelize
class Article : Parcelable
