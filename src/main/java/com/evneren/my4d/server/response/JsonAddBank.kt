package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The add-bank answer; only message and code are read.
 */
@Parcelize
class JsonAddBank : RootResponse(), Parcelable
