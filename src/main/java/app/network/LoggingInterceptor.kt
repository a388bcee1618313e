/*
 * Logs each request's URL and method with the response code and body under the given tag, after
 * the call completes.
 */
package app.network

import app.util.Logger2
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoggingInterceptor(private val tag: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        // Proceed with the request
        val response: Response = chain.proceed(request)

        // peekBody copies the body, leaving the original readable by the caller.
        val responseBody = response.peekBody(Long.MAX_VALUE).string()

        Logger2.log(tag, message = "Request URL: ${request.url}")
        Logger2.log(tag, message = "Method: ${request.method}")
        Logger2.log(tag, message = "Response Code: ${response.code}")
        Logger2.log(tag, message = "Response Body: $responseBody")

        return response
    }
}
