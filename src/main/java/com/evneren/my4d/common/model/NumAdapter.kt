package com.evneren.my4d.common.model

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

/**
 * Gson factory for Num, registered with GsonBuilder.registerTypeAdapterFactory. Servers send
 * numbers either as JSON numbers or as numeric strings ("12.50"); both are read. Num is written
 * as a JSON number.
 */
class NumAdapter : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != Num::class.java) return null
        @Suppress("UNCHECKED_CAST")
        return NumTypeAdapter as TypeAdapter<T>
    }

    private object NumTypeAdapter : TypeAdapter<Num>() {
        override fun write(out: JsonWriter, value: Num?) {
            if (value == null) out.nullValue() else out.value(value.value)
        }

        override fun read(reader: JsonReader): Num? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            // nextString returns the text of a JSON number as well as of a string.
            val text = reader.nextString()
            try {
                return Num(BigDecimal(text.trim()))
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException("Failed parsing '$text' as Num; at path ${reader.path}", e)
            }
        }
    }
}
