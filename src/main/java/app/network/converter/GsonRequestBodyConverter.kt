/*
 * Serializes a value to a JSON request body: the type adapter streams it through a Gson writer
 * into an in-memory UTF-8 buffer, whose bytes become a body tagged with the JSON media type.
 */
package app.network.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.StandardCharsets
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class GsonRequestBodyConverter<T>(
    val gson: Gson, val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer: Writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
        val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the JSON writer and the UTF-8 writer beneath it; reading the buffer
        // before this could miss characters still held in them.
        jsonWriter.close()
        return buffer.readByteString(buffer.size).toRequestBody(JSON_MEDIA_TYPE)
    }

    companion object {
        /**
         * Sent as the content type of every body this converter builds.
         */
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
