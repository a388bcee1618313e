/*
 * Chooses between two resource IDs or two strings by a boolean, resolving colors and drawables
 * through ContextCompat with the held context. colorFor and pick delegate to getColor;
 * chooseDrawable, pickDrawable and drawableFor delegate to getDrawable; the instance chooseText
 * delegates to the companion one. All of them keep the argument order.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class ResourceProvider(
    val context: Context,
) {
    /**
     * The first ID wins when isDark is true, so getColor(a, true, b) resolves a; an unknown ID
     * makes ContextCompat throw.
     */
    fun getColor(dark: Int, isDark: Boolean, light: Int): Int {
        return if (isDark) ContextCompat.getColor(context, dark) else ContextCompat.getColor(context, light)
    }

    fun getDrawable(darkRes: Int, isDark: Boolean, lightRes: Int): Drawable? {
        return if (isDark) {
            ContextCompat.getDrawable(context, darkRes)
        } else {
            ContextCompat.getDrawable(context, lightRes)
        }
    }

    fun chooseText(trueCondition: String, falseCondition: String, condition: Boolean): String = Companion.chooseText(trueCondition, falseCondition, condition)

    fun colorFor(dark: Int, isDark: Boolean, light: Int): Int = getColor(dark, isDark, light)
    fun chooseDrawable(trueRes: Int, condition: Boolean, falseRes: Int): Drawable? = getDrawable(trueRes, condition, falseRes)
    fun pickDrawable(trueRes: Int, condition: Boolean, falseRes: Int): Drawable? = getDrawable(trueRes, condition, falseRes)
    fun drawableFor(darkRes: Int, isDark: Boolean, lightRes: Int): Drawable? = getDrawable(darkRes, isDark, lightRes)
    fun pick(dark: Int, isDark: Boolean, light: Int): Int = getColor(dark, isDark, light)

    companion object {
        fun chooseText(trueCondition: String, falseCondition: String, condition: Boolean): String {
            return if (condition) trueCondition else falseCondition
        }
    }
}
