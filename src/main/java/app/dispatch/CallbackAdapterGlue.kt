// Library glue moved aside from CallbackAdapter.kt: a copy of datatransport's CctTransportBackend.doSend
// (gzipped JSON POST), which the library supplies. Left out of the build (pom.xml).
package app.dispatch

import android.util.Log
import app.encoding.EncodingException
import app.encoding.json.JsonEncoderContext
import app.logging.Logging
import app.transport.TransportBackend
import app.transport.model.LogResponse
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Holds a TransportBackend in target, cast on each call; tag is not read here. sendRequest makes
 * one POST and turns connection and encoding failures into HttpResponse status codes instead of
 * exceptions, but an IOException raised after the body is written, such as from reading
 * responseCode, still propagates as declared.
 */
class CallbackAdapterGlue(@JvmField val target: Any, @JvmField val tag: Int) {
    // Posts the gzipped JSON request and maps the outcome to a response status.
    @Throws(IOException::class)
    fun sendRequest(request: TransportBackend.HttpRequest): TransportBackend.HttpResponse {
        val config = target as TransportBackend
        val url = request.url
        val logTag = Logging.tagFor("CctTransportBackend")
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        // Connect timeout is fixed at 30 seconds while the read timeout comes from the backend,
        // and redirects are not followed so that 301, 302 and 307 reach the caller with their
        // Location.
        val urlConnection = url.openConnection() as HttpURLConnection
        urlConnection.connectTimeout = 30_000
        urlConnection.readTimeout = config.readTimeout
        urlConnection.doOutput = true
        urlConnection.instanceFollowRedirects = false
        urlConnection.requestMethod = "POST"
        urlConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body is sent gzip-compressed; asking for gzip back means the response may be
        // compressed too, which the body reader checks for.
        urlConnection.setRequestProperty("Content-Encoding", "gzip")
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey

        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Both use blocks close the gzip and connection streams before the status is read, so
            // the gzip trailer is written first; the JSON writer is flushed inside, or its
            // buffered text would never reach the gzip stream.
            urlConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzip ->
                    val adaptedFval = config.dataEncoder.encoderConfig
                    val logEventData = request.requestBody
                    val jsonWriter =
                        JsonEncoderContext(
                            BufferedWriter(OutputStreamWriter(gzip)),
                            adaptedFval.objectEncoders,
                            adaptedFval.valueEncoders,
                            adaptedFval.fallbackEncoder,
                            adaptedFval.ignoreNullValues
                        )
                    jsonWriter.add(logEventData)
                    jsonWriter.unNest()
                    jsonWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            Logging.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportBackend.HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportBackend.HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportBackend.HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportBackend.HttpResponse(400, null, 0L)
        }
        // Reading the status code here is not inside the try, so its IOException leaves the
        // method.
        val responseCode = urlConnection.responseCode
        val code = responseCode
        val statusTag = Logging.tagFor("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", code))
        }
        Logging.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            urlConnection.getHeaderField("Content-Type")
        )
        Logging.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            urlConnection.getHeaderField("Content-Encoding")
        )
        // For a redirect the Location header becomes the response's URL and no body is read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return TransportBackend.HttpResponse(
                responseCode,
                URL(urlConnection.getHeaderField("Location")),
                0L
            )
        }
        // Any other code except 200, such as 404 or 503, is returned with no URL and a wait of 0.
        if (responseCode != 200) {
            return TransportBackend.HttpResponse(responseCode, null, 0L)
        }
        // Only a 200 response body is parsed, decompressed only when the server says gzip; a body
        // giving nextRequestWaitMillis 60000 yields HttpResponse(200, null, 60000).
        return urlConnection.inputStream.use { input ->
            val stream: InputStream =
                if ("gzip" == urlConnection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(input)
                } else {
                    input
                }
            stream.use {
                val nextRequestWaitMillis =
                    LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                TransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis)
            }
        }
    }
}
