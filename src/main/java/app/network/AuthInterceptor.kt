/*
 * Adds form and JSON content headers, a bearer token when the session has a non-blank one,
 * language and country headers, and postback tracking headers to every outgoing request before
 * passing it on.
 */
package app.network

import com.evneren.my4d.server.response.UserCover
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val oldRequest: Request.Builder = originalRequest.newBuilder()
        val userInfo: UserCover? = ApiClient.sessionManagerLazy.value.getUserInfo()
        val authKey: String = userInfo?.accessToken ?: ""
        oldRequest.header("Content-Type", "application/x-www-form-urlencoded")
        oldRequest.header("Accept", "application/json")
        if (authKey.isNotBlank())
            oldRequest.header("Authorization", "Bearer $authKey")
        oldRequest.header("lang", ApiClient.sessionManagerLazy.value.getLanguage())
        // An empty selected country id becomes null and so falls back to my.
        oldRequest.header("country", ApiClient.sessionManagerLazy.value.getSelectedCountryId().ifEmpty { null } ?: "my")

        // Both tracking headers are added only when the postback relay holds a non-empty bTag, and
        // X-App-Postback is then sent even when appPostback is null, as an empty string.
        if (ApiClient.appDataManagerLazy.value.postbackRelay.getValue() != null &&
            (ApiClient.appDataManagerLazy.value.postbackRelay.getValue()?.bTag?.isNotEmpty() == true)) {
            oldRequest.header(
                "X-Btag",
                ApiClient.appDataManagerLazy.value.postbackRelay.getValue()?.bTag ?: ""
            )
            oldRequest.header(
                "X-App-Postback",
                ApiClient.appDataManagerLazy.value.postbackRelay.getValue()?.appPostback ?: ""
            )
        }
        val request = oldRequest.method(originalRequest.method, originalRequest.body).build()
        return chain.proceed(request)
    }
}
