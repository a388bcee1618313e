package app.util

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** The Parcelable extra under [key], or null when it is absent or of another type, on every API level. */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }

/** This text, or [default] when it is null. */
fun String?.toNotNullString(default: String): String = this ?: default
