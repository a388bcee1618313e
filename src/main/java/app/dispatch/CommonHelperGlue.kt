// Library glue moved aside from CommonHelper.kt: copies of androidx.transition's listener notification,
// datatransport's SQLite query, Crashlytics' thread JSON parser, FirebaseInstallationsRegistrar, a Gson
// ObjectConstructor and a measurement size helper, which the real libraries supply. Left out of the build (pom.xml).
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader

import com.google.android.gms.internal.measurement.zzlk

import com.google.firebase.installations.FirebaseInstallationsRegistrar

import com.google.gson.internal.ObjectConstructor
import e5.Q_2
import java.io.IOException

import java.util.concurrent.ConcurrentSkipListMap

/**
 * kind is not read by these methods; each interface method stands alone and shares no state with
 * the others.
 */
class CommonHelperGlue(
    val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy, C0.k_2.g_2, Z3.i_2.a_2<Any, Any>,
    ObjectConstructor<Any>, f5.a_2.a_3<Any>, HttpLoggingInterceptor.Logger, V4.d_2<Any> {
    companion object {
        @JvmStatic
        fun encodedSizeSum(value: Int, first: Int, second: Int): Int {
            return zzlk.zzz(value) + first + second
        }
    }

    /**
     * Calls target.f(source); flag is ignored.
     */
    override fun a(target: C0.k_2.f_2, source: C0.k_2, flag: Boolean) {
        target.f(source)
    }

    /**
     * The join keeps only transport contexts with at least one event, and distinct lists each such
     * context once however many events it has.
     */
    override fun apply(o: Any): Any {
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
        // Bit 1 of setFlags records that importance was read, since an Int field has no null to
        // mark it missing.
        var setFlags = 0
        var importance = 0
        var frames: List<*>? = null
        while (reader.hasNext()) {
            // Keys other than frames, name and importance are skipped.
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
        // All three properties are needed; for {"name":"main","frames":[]} importance is missing,
        // so this throws "Missing required properties: importance".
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
        throw IllegalStateException("Missing required properties:$builder")
    }


    override fun e(container: V4.v_2): Any {
        return FirebaseInstallationsRegistrar.a(container)
    }


    /**
     * Each call returns a new, empty ConcurrentSkipListMap.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()
}
