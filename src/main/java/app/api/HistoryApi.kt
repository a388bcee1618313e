package app.api

import com.evneren.my4d.server.response.JsonHistory
import com.evneren.my4d.server.response.JsonHistoryMasterData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * History tabs and lists. Paths are relative to ApiClient's base URL.
 */
interface HistoryApi {
    /** The history tabs. */
    @GET("history/master-data")
    fun getMasterData(): Observable<JsonHistoryMasterData>

    /** One page of a history type between two dates (yyyy-MM-dd). */
    @GET("history")
    fun getHistory(@Query("type") type: String?, @Query("page") page: Int?, @Query("page_size") pageSize: Int?, @Query("from") fromDate: String?, @Query("to") toDate: String?): Observable<JsonHistory>
}
