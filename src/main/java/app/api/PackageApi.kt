package app.api

import com.evneren.my4d.server.body.GiveTipsParam
import com.evneren.my4d.server.body.UpdatePackageParam
import com.evneren.my4d.server.response.JsonAllBlog
import com.evneren.my4d.server.response.JsonCmsData
import com.evneren.my4d.server.response.JsonGetPackageInfo
import com.evneren.my4d.server.response.JsonGiveTips
import com.evneren.my4d.server.response.JsonPostPackage
import com.evneren.my4d.server.response.JsonPromotion
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Main-screen data, CMS, packages, blog, promotions and tips. Paths are relative to ApiClient's base URL.
 */
interface PackageApi {
    /** The CMS data the main screen caches. */
    @GET("cms")
    fun getMainData(): Observable<JsonCmsData>

    /** The CMS data, read for its live-chat links. */
    @GET("cms")
    fun getLiveChat(): Observable<JsonCmsData>

    /** The promotions. */
    @GET("promotions")
    fun getPromotionList(): Observable<JsonPromotion>

    /** Blog categories and the articles of a category (all when null). */
    @GET("articles")
    fun getArticles(@Query("category") category: String?): Observable<JsonAllBlog>
    @GET("articles") fun searchArticles(@Query("search") keyword: String?): Observable<JsonAllBlog>

    /** The package ranks and their packages. */
    @GET("packages")
    fun getPackageInfo(): Observable<JsonGetPackageInfo>

    /** Chooses the user's package rank. */
    @POST("packages")
    fun updatePackage(@Body params: UpdatePackageParam): Observable<JsonPostPackage>

    /** Gives a tip out of the wallet. */
    @POST("tips")
    fun giveTips(@Body params: GiveTipsParam): Observable<JsonGiveTips>
}
