/*
 * Builds Retrofit service proxies whose base URL and API version come from two relays that remote
 * config can overwrite. Each createService call reads both relays. It then assembles a fresh
 * OkHttp client with logging, request-logging, auth and body-logging interceptors and a lenient
 * snake_case Gson converter, so changes made by applyRemoteConfig reach only services created
 * after them. AuthInterceptor reads the session and branch managers through the two lazy
 * properties here.
 */
package app.network

import app.core.BranchManager
import app.core.SessionManager
import app.dispatch.CommonHelper
import app.errortracker.RequestLoggingInterceptor
import app.livedata.Relay
import app.util.ButtonTextHelper
import app.util.Logger2
import com.evneren.my4d.common.model.NumAdapter
import com.evneren.my4d.server.remote_config.RemoteConfigModel
import com.google.gson.Gson
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient : KoinComponent {
    /**
     * The getter calls inject on every read, so each access yields a new Lazy resolved from Koin.
     */
    val sessionManagerLazy: Lazy<SessionManager> get() = inject<SessionManager>()
    val appDataManagerLazy: Lazy<BranchManager> get() = inject<BranchManager>()
    val baseUrl: Relay<String> = ButtonTextHelper.createRelay("https://api-server.example/")
    val apiVersion: Relay<String> = ButtonTextHelper.createRelay("v1.0.0")

    fun <T> createService(
        serviceClass: Class<T>,
        uniqueTag: String,
        timeoutMs: Long,
    ): T {
        val retrofit = Retrofit.Builder().apply {
            // With apiVersion v1.0.0 the base becomes the relay's URL followed by api/v1.0.0/, and
            // Retrofit needs that trailing slash so relative endpoint paths join after the
            // version.
            baseUrl("${ApiClient.baseUrl.getValue()}api/${apiVersion.getValue()}/")

            val gson: Gson = GsonBuilder()
                .registerTypeAdapterFactory(NumAdapter())
                .setLenient()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()

            addConverterFactory(GsonConverterFactory.create(gson))
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            client(OkHttpClient().newBuilder().apply {
                // Application interceptors run in the order added, so the first two see the
                // request before AuthInterceptor adds its headers, while the body logger sees
                // those headers and masks Authorization.
                addInterceptor(LoggingInterceptor(uniqueTag))
                addInterceptor(RequestLoggingInterceptor(uniqueTag))
                addInterceptor(AuthInterceptor())
                addInterceptor(HttpLoggingInterceptor(CommonHelper(11)).apply {
                    level = HttpLoggingInterceptor.Level.BODY
                    redactHeader("Authorization")
                })
                callTimeout(timeoutMs, TimeUnit.SECONDS)      // total timeout per call (satisfies: connect + write + read)
                writeTimeout(timeoutMs, TimeUnit.SECONDS)
                readTimeout(timeoutMs, TimeUnit.SECONDS)
            }.build())
        }.build()

        return retrofit.create(serviceClass)
    }

    fun <T> create(serviceClass: Class<T>, uniqueTag: String, timeoutMs: Long): T = createService(serviceClass, uniqueTag, timeoutMs)

    fun applyRemoteConfig(model: RemoteConfigModel) {
        Logger2.log("model:", message = model)
        // The domain must end with "/" for the "api/" join in createService. A config without the
        // protocol, domain or version keeps the one in use.
        val protocol = model.protocols?.normal
        val domain = model.domain?.normal
        if (protocol != null && domain != null) baseUrl.setValue("$protocol$domain")
        model.apiVersion?.normal?.let { apiVersion.setValue(it) }
    }
}
