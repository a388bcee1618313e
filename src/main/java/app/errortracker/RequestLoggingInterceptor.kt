/*
 * Turns each request's parameters into a JSON string, lets the request proceed, then logs the URL,
 * method, parameters and response text. It also stores them in ErrorLogSender.requests under this
 * interceptor's tag, replacing any earlier entry for that tag.
 */
package app.errortracker

import com.evneren.errortracker.RequestInfo
import com.google.gson.Gson
import logging.AppLog
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class RequestLoggingInterceptor(val uniqueTag: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalUrl = request.url
        val method = request.method

        // For example, ?a=1&a=2&b=3 gives {"a":["1","2"],"b":"3"}. Each name appears once because
        // queryParameterNames is a set. For a form body with a repeated name, associate keeps the
        // last value.
        val paramString = when (method) {
            "GET" -> Gson().toJson(
                originalUrl.queryParameterNames.associateWith { name ->
                    // A single value is stored as is, several values as a list
                    originalUrl.queryParameterValues(name).let { values -> if (values.size == 1) values[0] else values }
                }
            )
            else -> when (val body = request.body) {
                is FormBody -> Gson().toJson(
                    (0 until body.size).associate { index ->
                        body.name(index) to body.value(index)
                    }
                )
                else -> {
                    // Any other body is read as UTF-8 and normalised through a Map round trip.
                    // Text that Gson turns into null is kept raw. Unparsable or non-object JSON,
                    // and a missing body, yield {}.
                    body?.let {
                        try {
                            val buffer = Buffer()
                            it.writeTo(buffer)
                            val raw = buffer.readUtf8()
                            Gson().fromJson(raw, Map::class.java)?.let { map -> Gson().toJson(map) } ?: raw
                        } catch (e: Exception) {
                            "{}"
                        }
                    } ?: "{}"
                }
            }
        }

        val response = chain.proceed(request)
        // peekBody copies the body without consuming it, so the caller still gets a readable
        // response.
        val responseBody = response.peekBody(Long.MAX_VALUE).string()
        AppLog.log("Request URL: $originalUrl, \nMethod: $method, \nParams: $paramString, \nResponses: $responseBody", 15, null, false)

        ErrorLogSender.requests[uniqueTag] = RequestInfo(
            originalUrl.toString(),
            method,
            paramString,
            responseBody
        )

        return response
    }
}
