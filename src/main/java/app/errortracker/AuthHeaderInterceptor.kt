/*
 * Rebuilds each outgoing request with a form-encoded content type, a JSON accept header and Basic
 * authorization, and keeps its method and body. header() replaces any existing value of the same
 * name, and the credential is inserted after "Basic " exactly as stored, with no encoding.
 */
package app.errortracker

import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder().apply {
            header("Content-Type", "application/x-www-form-urlencoded")
            header("Accept", "application/json")
            header("Authorization", "Basic ${ErrorTrackerConfig.credential}")
            method(original.method, original.body)
        }

        return chain.proceed(requestBuilder.build())
    }
}
