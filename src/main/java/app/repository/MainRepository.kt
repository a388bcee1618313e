/*
 * Builds a new package service for each call from the caller's tag, and loads the blog articles
 * through it, passing null to getArticles.
 */
package app.repository

import app.api.PackageApi
import app.network.ApiClient
import com.evneren.my4d.server.response.JsonAllBlog
import io.reactivex.rxjava3.core.Observable

/**
 * The app's content and packages on the server.
 */
class MainRepository {
    fun packageApi(tag: String): PackageApi = ApiClient.createService(PackageApi::class.java, tag, 60L)

    fun loadBlogs(tag: String): Observable<JsonAllBlog> = packageApi(tag).getArticles(null)
}
