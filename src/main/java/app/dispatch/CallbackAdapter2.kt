/*
 * Acts as both a date-picked listener and an RxJava consumer, with type choosing what accept does.
 * A picked date is written as yyyy-MM-dd into the second input of the target binding. For accept,
 * type 7 passes true to a SendResultHandler. Any other type logs a Throwable, sends an error
 * resource to errorEvent and clears the target's connection fields.
 */
package app.dispatch

import app.core.AnalyticsTracker
import app.errortracker.SendResultHandler
import app.ui.binding.TwoPaneBinding
import app.util.DateSelectedListener
import util.DateFormatter as DateUtils
import app.util.Logger2
import com.evneren.my4d.server.response.RootResponse

class CallbackAdapter2(target: Any?, type: Int) : DateSelectedListener, io.reactivex.rxjava3.functions.Consumer<Any?> {
    val type: Int
    var target: Any?

    init {
        this.type = type
        this.target = target
    }

    /**
     * The default type 4 falls into accept's else branch.
     */
    constructor() : this(null, 4)

    override fun onDateSelected(l: Long) {
        val leftBinding = ((target as TwoPaneBinding).leftBinding)
        leftBinding.secondInput.setEditTextText(DateUtils.formatDate(l, "yyyy-MM-dd"))
    }

    override fun accept(value: Any?) {
        when (type) {
            7 -> {
                value as RootResponse
                (target as SendResultHandler).invoke(true)
            }
            else -> {
                // The value must be a Throwable here, or the cast fails.
                val throwable = value as Throwable
                Logger2.log("Error in openBT: ", throwable.message)
                val openBluetooth = target as AnalyticsTracker
                openBluetooth.errorEvent.accept(2131821135)
                openBluetooth.isConnected = false
                openBluetooth.socket = null
                openBluetooth.outputStream = null
                openBluetooth.device = null
                openBluetooth.inputStream = null
            }
        }
    }
}
