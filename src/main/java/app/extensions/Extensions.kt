package app.extensions

import app.util.ViewUtils

/** True when the text is made of digits only (an empty text is not numeric). */
fun String.isNumeric(): Boolean = isNotEmpty() && all { it.isDigit() }

/** This flag as a view visibility; see [ViewUtils.toVisibility]. */
fun Boolean.visibilityOf(keepSpace: Boolean): Int = ViewUtils.toVisibility(this, keepSpace)
