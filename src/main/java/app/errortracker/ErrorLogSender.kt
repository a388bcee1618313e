package app.errortracker

import io.reactivex.rxjava3.schedulers.Schedulers
import app.reporting.CallbackAdapter
import app.dispatch.CallbackAdapter2
import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.RequestInfo
import com.evneren.errortracker.TrackerConfig
import com.google.gson.GsonBuilder
import logging.AppLog
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import app.network.converter.GsonConverterFactory
import ui.ItemInflater
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object ErrorLogSender {
    lateinit var config: TrackerConfig
    var sending = false
    /**
     * Keyed by interceptor tag; each request with the same tag replaces the previous entry.
     */
    val requests = hashMapOf<String, RequestInfo>()

    fun sendAt(index: Int, logList: ArrayList<ErrorLog>) {
        // An out-of-range index ends the chain quietly; SendResultHandler calls again with index +
        // 1 after each success.
        if (index >= logList.size) return

        val item = logList[index]
        sendLog(item, SendResultHandler(item, index, logList))
    }

    private fun sendLog(
        param: ErrorLog,
        onStatus: (Boolean) -> Unit
    ) {
        // The callback is never invoked here, so the chain stops with no failure reported.
        if (!ErrorTrackerConfig.networkReady) {
            AppLog.log("NetworkManager is not initialized. Call init() first.", 15, null, false)
            return
        }

        // A new Retrofit and OkHttp client are built for every log sent.
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(ErrorTrackerConfig.apiEndpoint + "/")
        val gson = GsonBuilder().c().create()
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.addCallAdapterFactory(r6.f_2())

        val clientBuilder = OkHttpClient().newBuilder()
        clientBuilder.addInterceptor(AuthHeaderInterceptor())
        val loggingInterceptor = HttpLoggingInterceptor(ItemInflater(16))
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Body-level logging runs after AuthHeaderInterceptor, so without this the Basic
        // credential would be printed.
        loggingInterceptor.redactHeader("Authorization")
        clientBuilder.addInterceptor(loggingInterceptor)
        // A connection failure is not retried; the log simply stays in the list.
        clientBuilder.retryOnConnectionFailure(false)
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS)
        retrofitBuilder.client(clientBuilder.build())

        val observable = retrofitBuilder.build()
            .create(ErrorTrackerConfig.LogApi::class.java)
            .postLog(param)

        val scheduler = Schedulers.io()
        I6.q_2(observable)
            .k(scheduler)
            .h(scheduler)
            .i(CallbackAdapter2(onStatus, 7), CallbackAdapter(onStatus), E6.a_2.c)
    }
}
