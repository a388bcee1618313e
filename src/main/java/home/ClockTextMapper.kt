/*
 * Turns each clock tick into the current wall-clock time as HH:mm:ss text; the tick's Long value
 * is ignored.
 */
package home

import io.reactivex.rxjava3.functions.Function as Mapper
import util.DateHelper
import java.util.Calendar

object ClockTextMapper : Mapper<Any, Any> {

    override fun apply(clockTick: Any): Any {
        clockTick as Long
        val today = DateHelper.format(Calendar.getInstance().time, "HH:mm:ss")
        return today
    }
}
