/*
 * One class serves several roles through two untyped fields, and the constructor used decides what
 * they hold. As a response converter they must be a Gson and a TypeAdapter; as a value consumer, a
 * click callback and the View it receives; as a dialog callback, a SettingActivity and the Unit
 * pushed to its confirmEvent. A field holding the wrong type fails with a ClassCastException only
 * when that role's method runs.
 */
package app.network.converter

import android.view.View
import androidx.collection.ArrayMap
import app.util.DialogCallback
import app.functions.ValueConsumer
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseConverter : Converter<ResponseBody, Any?>, DialogCallback,
    ValueConsumer<Unit> {

    @JvmField
    var gson: Any? = null

    @JvmField
    var adapter: Any? = null

    constructor(gson: Any?, adapter: Any?) {
        this.gson = gson
        this.adapter = adapter
    }

    override fun convert(value: ResponseBody): Any? {
        val reader = value.charStream()
        val jsonReader: JsonReader = (gson as Gson).newJsonReader(reader)
        try {
            val result = (adapter as TypeAdapter<*>).read(jsonReader)
            // Reads one value and then demands the end of input, so a second value after the
            // first, such as two objects back to back, throws instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            // The body is closed whether the read succeeds or throws.
            value.close()
        }
    }

    override fun accept(value: Unit) {
        // A null callback makes this a no-op, and because of the safe call the adapter is then
        // never cast.
        @Suppress("UNCHECKED_CAST")
        val onClick = gson as ((View) -> Unit)?
        onClick?.invoke(adapter as View)
    }

    override fun onConfirm() {
        (gson as SettingActivity).confirmEvent.onNext(adapter as Unit)
    }

    override fun onDismiss() {}

    // Kind 4 holds a reference and a map; every other kind holds two counters.
    constructor(kind: Int) {
        when (kind) {
            4 -> {
                gson = AtomicReference<Any?>()
                adapter = ArrayMap<Any?, Any?>()
            }
            else -> {
                gson = AtomicInteger()
                adapter = AtomicInteger()
            }
        }
    }

    /**
     * Leaves both fields null until they are assigned.
     */
    constructor()
}
