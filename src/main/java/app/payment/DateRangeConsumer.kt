/*
 * Sets HistoryViewModel's date filter by kind. Kind 0 stores the value, which must be a String, as
 * the to date. Any other kind fills a default range from betType and then loads the history. Order
 * and hit lists get today for both dates, and every other type gets the 30 days up to today.
 */
package app.payment

import app.functions.ValueConsumer
import util.DateFormatter as DateUtils
import java.util.Calendar

/**
 * kind 0 stores value as the to date and must receive a String.
 */
class DateRangeConsumer(val viewModel: HistoryViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                viewModel.toDate.accept(value as String)
            }
            else -> {
                val type = viewModel.betType.value
                if (type == "order" || type == "hit") {
                    var nowDay = System.currentTimeMillis()
                    // currentTimeMillis is in milliseconds, so after this division format receives
                    // seconds, e.g. 1,700,000,000,000 becomes 1,700,000,000.
                    nowDay /= 1000
                    viewModel.run {
                        fromDate.accept(DateUtils.format(nowDay, "yyyy-MM-dd"))
                        toDate.accept(DateUtils.format(nowDay, "yyyy-MM-dd"))
                    }
                } else {
                    val nowDay = Calendar.getInstance().time
                    val oldDay = Calendar.getInstance()
                    // Calendar.add crosses month and year ends, so on day 10 of a year the from
                    // date falls in the previous year.
                    oldDay.add(Calendar.DAY_OF_YEAR, -30)

                    viewModel.run {
                        fromDate.accept(DateUtils.format(oldDay.time, "yyyy-MM-dd"))
                        toDate.accept(DateUtils.format(nowDay, "yyyy-MM-dd"))
                    }
                }
                viewModel.loadHistory()
            }
        }
    }
}
