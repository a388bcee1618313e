package app.utils

import android.text.Spanned
import util.fromHtml

/** Server texts that carry HTML markup (an order's remark), as the text views show them. */
object TextFormatter {
    @JvmStatic fun format(text: String): Spanned = text.fromHtml()
}
