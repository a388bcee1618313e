package app.network

import app.adapter.CallAdapterFactory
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
import com.google.gson.d_2
import com.google.gson.e_2
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit
import app.network.converter.GsonConverterFactory

object ApiClient : KoinComponent {
    val sessionManagerLazy: Lazy<SessionManager> = inject<SessionManager>()
    val appDataManagerLazy = inject<BranchManager>()
    val baseUrl: Relay<String> = ButtonTextHelper.createRelay("https://api-server.example/")
    val apiVersion: Relay<String> = ButtonTextHelper.createRelay("v1.0.0")

    fun <T> createService(
        serviceClass: Class<T>,
        uniqueTag: String,
        timeoutMs: Long,
    ): T {
        val retrofit = Retrofit.Builder().apply {
            baseUrl("${ApiClient.baseUrl.getValue()}api/${apiVersion.getValue()}/")

            val gson: Gson = e_2()
                .b(NumAdapter())
                .c()
                .apply { k = d_2.e }
                .a()

            addConverterFactory(GsonConverterFactory.create(gson))
            addCallAdapterFactory(CallAdapterFactory())
            client(OkHttpClient().c().apply {
                a(LoggingInterceptor(uniqueTag))
                a(RequestLoggingInterceptor(uniqueTag))
                a(AuthInterceptor())
                // At BODY level, headers and bodies are logged. The Authorization header value is
                // masked in that output.
                a(HttpLoggingInterceptor(CommonHelper(11)).apply {
                    level = HttpLoggingInterceptor.Level.BODY
                    redactHeader("Authorization")
                })
                // The value is treated as seconds, so 30 gives 30 seconds per call. No connect
                // timeout is set here.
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
        // The domain must end with "/" for the "api/" join in createService. A null field is
        // written as the text "null".
        baseUrl.setValue("${model.protocols?.normal}${model.domain?.normal}")
        apiVersion.setValue("${model.apiVersion?.normal}")
    }
}
