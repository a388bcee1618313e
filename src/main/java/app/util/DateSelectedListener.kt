package app.util

/** Told the date picked in a date picker, as epoch milliseconds (start of that day, local time). */
fun interface DateSelectedListener {
    fun onDateSelected(l: Long)
}
