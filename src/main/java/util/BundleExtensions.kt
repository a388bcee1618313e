package util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** The Parcelable stored under [key], or null when there is none or it is of another type. */
inline fun <reified T : Parcelable> Bundle.singleton(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable(key, T::class.java)
    else @Suppress("DEPRECATION") (getParcelable(key) as? T)
