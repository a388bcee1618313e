package util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Parses the string as HTML, in the legacy mode (blocks separated by two line breaks).
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
