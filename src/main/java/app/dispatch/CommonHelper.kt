package app.dispatch

import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import android.widget.LinearLayout
import app.json.JsonHelper
import app.util.AppLogger
import app.util.VisibilityHelper
import com.google.android.gms.internal.measurement.zzlk
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.gson.GsonBuilder
import com.google.gson.internal.ObjectConstructor
import e5.Q_2
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentSkipListMap
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Callbacks for several libraries, selected by [kind], plus small shared helpers.
 */
class CommonHelper(
    val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy, C0.k_2.g_2, Z3.i_2.a_2<Any, Any>,
    ObjectConstructor<Any>, f5.a_2.a_3<Any>, HttpLoggingInterceptor.Logger, V4.d_2<Any> {

    companion object {
        @JvmStatic
        fun headerName(i: Int): String {
            if (i != 1) {
                if (i != 2) {
                    throw NullPointerException()
                }
                return "X-Branch-Send-Close-Request"
            }
            return "X-Branch-Request-Id"
        }

        @JvmStatic
        fun encodedSizeSum(value: Int, first: Int, second: Int): Int {
            return zzlk.zzz(value) + first + second
        }

        @JvmStatic
        fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // This uses integer math, multiplying before dividing and truncating toward zero. For
            // example, 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 = 11. A product that overflows Int
            // wraps, and a divisor of 0 throws ArithmeticException.
            return value * multiplier / divisor + offset
        }

        @JvmStatic
        fun concat(first: String, second: String): String {
            return first + second
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
            // Text already in builder stays and is included in the returned string.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        @JvmStatic
        fun formatArgs(args: Array<Any?>, count: Int, format: String, checkMessage: String): String {
            // Only the first count args are used. A count larger than the array pads with nulls,
            // and a negative count throws.
            return String.format(format, *args.copyOf(count))
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // The map is copied first, so later changes to map do not show in the result.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun applyVisibility(first: Boolean, second: Boolean, layout: LinearLayout) {
            layout.setVisibility(VisibilityHelper.visibilityOf(first, second))
        }
    }

    override fun a(target: C0.k_2.f_2, source: C0.k_2, flag: Boolean) {
        target.f(source)
    }

    override fun apply(o: Any): Any {
        // This returns each transport context that has at least one event, once.
        return Z3.i_2.v(
            (o as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>()
            ),
            C0.p_2(6)
        ) as List<*>
    }

    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any {
        reader.beginObject()
        var name: String? = null
        // Importance is tracked by a bit rather than null, because 0 is a valid importance.
        var setFlags = 0
        var importance = 0
        var frames: List<*>? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "frames" -> {
                    frames = f5.a_2.d(reader, C0.q_2(12))
                    if (frames == null) {
                        throw NullPointerException("Null frames")
                    }
                }
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> {
                    importance = reader.nextInt()
                    setFlags = setFlags or 1
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // An object is built only when name, importance and frames were all read.
        if (setFlags == 1 && name != null && frames != null) {
            return Q_2(name, importance, frames)
        }
        val builder = StringBuilder()
        if (name == null) {
            builder.append(" name")
        }
        if ((setFlags and 1) == 0) {
            builder.append(" importance")
        }
        if (frames == null) {
            builder.append(" frames")
        }
        // Each missing property is listed, e.g. "Missing required properties: importance frames".
        throw IllegalStateException("Missing required properties:$builder")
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
                GsonBuilder().setPrettyPrinting().create().toJson(JsonHelper.parse(message))
            )
        } catch (e: Exception) {
            // If parsing or pretty-printing fails, the raw message is logged, so a malformed body
            // never throws out of the logger.
            AppLogger.log(null, "okhttp", 1, message)
        }
    }

    override fun e(container: V4.v_2): Any {
        return FirebaseInstallationsRegistrar.a(container)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs keep their default configuration.
    }

    /**
     * This returns a sorted map that is safe for concurrent use.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()
}
