package app.util

import com.evneren.my4d.common.model.Num
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Money and number texts. An amount shows two decimals with grouping ("1,234.50"), after its
 * currency code when there is one ("MYR 1,234.50").
 *
 * The middle number callers pass with a currency (`format(currency, 14, amount)`) is the Kotlin
 * default-argument mask of the original call: bit 0 set means no currency was given, bit 3 set means
 * the default rounding (down, so a balance is never shown above what it is). 14 and 15 take the
 * default; 6 (the converted amounts of deposit and withdraw) rounds half up.
 */
object NumberFormatter {

    private const val DEFAULT_ROUNDING_BIT = 8
    private const val NO_CURRENCY_BIT = 1

    @JvmStatic
    fun format(currency: String?, defaults: Int, amount: Number): String {
        val rounding = if (defaults and DEFAULT_ROUNDING_BIT != 0) RoundingMode.DOWN else RoundingMode.HALF_UP
        val number = decimalFormat(rounding).format(toBigDecimal(amount))
        val code = if (defaults and NO_CURRENCY_BIT != 0) null else currency
        return if (code.isNullOrEmpty()) number else "$code $number"
    }

    @JvmStatic fun formatAmount(currency: String?, defaults: Int, amount: Number) = format(currency, defaults, amount)
    @JvmStatic fun formatCurrency(currency: String?, defaults: Int, amount: Number) = format(currency, defaults, amount)

    /** A numeric text with grouping and two decimals, no currency; text that is not a number comes back as is. */
    @JvmStatic
    fun format(text: String?): String {
        val number = text?.trim()?.toBigDecimalOrNull() ?: return text.orEmpty()
        return format(null, 15, number)
    }

    @JvmStatic fun formatAmount(text: String?) = format(text)

    /** [text], or [fallback] when it is null or empty. */
    @JvmStatic
    fun orDefault(text: String?, fallback: String): String = if (text.isNullOrEmpty()) fallback else text

    @JvmStatic fun formatOrDefault(text: String?, fallback: String) = orDefault(text, fallback)
    @JvmStatic fun format(text: String?, fallback: String?): String? = if (text.isNullOrEmpty()) fallback else text

    /** [whenTrue] if [flag], else [whenFalse]. */
    @JvmStatic
    fun choose(flag: Boolean, whenTrue: String, whenFalse: String): String = if (flag) whenTrue else whenFalse

    /** True when [text] is made of digits only (the numeric passwords the app takes). */
    @JvmStatic
    fun isValid(text: String): Boolean = text.isNotEmpty() && text.all { it in '0'..'9' }

    private fun decimalFormat(rounding: RoundingMode) =
        DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).apply { roundingMode = rounding }

    private fun toBigDecimal(amount: Number): BigDecimal = when (amount) {
        is Num -> amount.value
        is BigDecimal -> amount
        else -> BigDecimal.valueOf(amount.toDouble())
    }
}

/** The amount as money text (see [NumberFormatter]); with no arguments, two decimals and no currency. */
@JvmOverloads
fun Number.formatAmount(currency: String? = null, defaults: Int = 15): String = NumberFormatter.format(currency, defaults, this)

fun formatAmount(currency: String?, defaults: Int, amount: Number): String = NumberFormatter.format(currency, defaults, amount)

fun String.formatCredit(): String = NumberFormatter.format(this)
