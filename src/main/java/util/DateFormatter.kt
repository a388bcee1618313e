package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

typealias DateHelper = DateFormatter

/** Dates as text in a pattern such as "yyyy-MM-dd", in the device's time zone and locale. */
object DateFormatter {

    /** [seconds] is a Unix time in seconds, as the server sends its timestamps. */
    @JvmStatic
    fun format(seconds: Long, pattern: String): String = format(Date(seconds * 1000), pattern)

    /** As [format] for a server number that may be missing (then no text). */
    @JvmStatic
    fun format(seconds: Number?, pattern: String): String? = seconds?.let { format(it.toLong(), pattern) }

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** [millis] is a time in milliseconds, as a date picker gives it. */
    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = format(Date(millis), pattern)
}

/** This number as a Unix time in seconds, formatted in [pattern] (as [DateFormatter.format]). */
fun Number.format(pattern: String): String = DateFormatter.format(toLong(), pattern)
