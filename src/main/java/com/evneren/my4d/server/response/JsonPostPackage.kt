package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The package-choice answer; only message and code are read.
 */
@Parcelize
class JsonPostPackage : RootResponse(), Parcelable
