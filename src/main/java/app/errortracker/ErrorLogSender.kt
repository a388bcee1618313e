/*
 * Posts stored error logs one at a time. sendAt takes the entry at an index, sendLog builds a
 * Retrofit client and posts that entry, and a SendResultHandler moves on to the next index only
 * after a success. The chain therefore stops at the first failure or at the end of the list.
 * config must be assigned before a result arrives, because the handler reads it.
 */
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
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.internal.functions.Functions
import app.dispatch.CommonHelper
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object ErrorLogSender {
    lateinit var config: TrackerConfig
    var sending = false
    /**
     * RequestLoggingInterceptor fills this map, keyed by its tag, so a later request with the same
     * tag replaces the earlier entry.
     */
    val requests = hashMapOf<String, RequestInfo>()

    fun sendAt(index: Int, logList: ArrayList<ErrorLog>) {
        // At or past the end, including on an empty list, the chain simply ends.
        if (index >= logList.size) return

        val item = logList[index]
        sendLog(item, SendResultHandler(item, index, logList))
    }

    private fun sendLog(
        param: ErrorLog,
        onStatus: (Boolean) -> Unit
    ) {
        // Returning here never invokes onStatus, so the chain halts with no failure callback.
        if (!ErrorTrackerConfig.networkReady) {
            AppLog.log("NetworkManager is not initialized. Call init() first.", 15, null, false)
            return
        }

        val retrofitBuilder = Retrofit.Builder()
        // Retrofit requires a base URL that ends with a slash, and log.php resolves against it.
        retrofitBuilder.baseUrl(ErrorTrackerConfig.apiEndpoint + "/")
        val gson = GsonBuilder().setLenient().create()
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())

        val clientBuilder = OkHttpClient().newBuilder()
        clientBuilder.addInterceptor(AuthHeaderInterceptor())
        val loggingInterceptor = HttpLoggingInterceptor(CommonHelper(16))
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // The logging interceptor is added after the auth one, so it sees the Authorization header
        // and must hide it.
        loggingInterceptor.redactHeader("Authorization")
        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.retryOnConnectionFailure(false)
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS)
        retrofitBuilder.client(clientBuilder.build())

        val observable = retrofitBuilder.build()
            .create(ErrorTrackerConfig.LogApi::class.java)
            .postLog(param)

        val scheduler = Schedulers.io()
        observable
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribe(CallbackAdapter2(onStatus, 7), CallbackAdapter(onStatus), Functions.EMPTY_ACTION)
    }
}
