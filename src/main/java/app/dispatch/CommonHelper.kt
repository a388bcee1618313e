/*
 * Holds a grab bag of static helpers for header names, arithmetic, string building, formatting,
 * map copying and view visibility, and serves as an OkHttp logging sink and a tab configuration
 * strategy. The logging path sends every message to AppLogger under the "okhttp" tag,
 * pretty-printing bodies that look like JSON. The companion helpers share no state.
 */
package app.dispatch

import android.view.View
import app.util.AppLogger
import app.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.util.Collections
import java.util.HashMap
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Callbacks for several libraries, selected by [kind], plus small shared helpers.
 */
class CommonHelper(
    val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy,
    HttpLoggingInterceptor.Logger {

    companion object {
        @JvmStatic
        fun headerName(i: Int): String {
            // Only 1 and 2 map to header names; any other value throws NullPointerException.
            if (i != 1) {
                if (i != 2) {
                    throw NullPointerException()
                }
                return "X-Branch-Send-Close-Request"
            }
            return "X-Branch-Request-Id"
        }

        @JvmStatic
        fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // Multiplication comes before the truncating division, e.g. 10, 3, 4, 1 gives 30 / 4 =
            // 7, plus 1 = 8; a zero divisor throws ArithmeticException.
            return value * multiplier / divisor + offset
        }

        @JvmStatic
        fun concat(first: String, second: String): String {
            return first + second
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        @JvmStatic
        fun formatArgs(args: Array<Any?>, count: Int, format: String, checkMessage: String): String {
            // copyOf(count) trims the arguments to count, or pads them with nulls when count
            // exceeds the array size.
            return String.format(format, *args.copyOf(count))
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // Copying into a new HashMap first means later changes to the argument do not show
            // through the returned read-only view.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun applyVisibility(first: Boolean, second: Boolean, layout: View) {
            layout.setVisibility(ViewUtils.visibilityOf(first, second))
        }

        /**
         * Both aliases below delegate unchanged to applyVisibility.
         */
        @JvmStatic fun setVisibleIf(first: Boolean, second: Boolean, view: View) = applyVisibility(first, second, view)
        @JvmStatic fun setVisibility(first: Boolean, second: Boolean, view: View) = applyVisibility(first, second, view)
    }

    override fun log(message: String) {
        try {
            // Only JSON bodies are pretty-printed
            if (!message.startsWith("{") && !message.startsWith("[")) {
                AppLogger.log(null, "okhttp", 1, message)
                return
            }
            AppLogger.log(
                null,
                "okhttp",
                1,
                GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(message))
            )
        } catch (e: Exception) {
            // Reached when a message starts with a brace or bracket but does not parse, so it is
            // logged raw instead.
            AppLogger.log(null, "okhttp", 1, message)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs keep their default configuration.
    }

}
