package util

import android.content.Context
import android.util.TypedValue

/** Display-unit conversions. */
object DisplayUtil {

    /** [dp] in pixels for the context's display, truncated toward zero. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
