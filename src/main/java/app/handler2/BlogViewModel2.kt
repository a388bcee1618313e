package app.handler2

import android.app.Application
import app.account.ApiResponseCallback
import app.account.ResponseHandler3
import app.api.PackageApi
import app.base.BaseViewModel
import app.base.LoadState
import app.livedata.Relay
import app.network.ApiClient
import app.repository.MainRepository
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.Article
import com.evneren.my4d.server.response.JsonAllBlog

/**
 * Article list screen model. requestTag is read when loadArticles runs, so it must be set before
 * that call.
 */
class BlogViewModel2(
    application: Application,
    private val repository: MainRepository,
) : BaseViewModel(application) {

    override val screenName = "blog_fragment"

    val requestTag: Relay<String> = ButtonTextHelper.newRelay()
    val articles: Relay<ArrayList<Article>> = ButtonTextHelper.newRelay()
    val featuredArticles: Relay<ArrayList<Article>> = ButtonTextHelper.newRelay()
    val selectedArticle: Relay<Article> = ButtonTextHelper.newRelay()
    /** The search box's text, the loaded articles under the name the search branch reads, and the list shown. */
    val searchKeyword: Relay<String> = ButtonTextHelper.newRelay()
    val articleList: Relay<ArrayList<Article>> get() = articles
    val displayedArticles: Relay<ArrayList<Article>> = ButtonTextHelper.newRelay()

    /**
     * Marks loading first, then sends requestTag's value with 60L. Success goes to
     * ResponseHandler3 event 8 and failure to ApiResponseCallback event 7, without forcing logout.
     */
    fun loadData() = loadArticles()

    /** The search action of the search box (DispatchCallback kind 3); the screen runs the search on it. */
    val searchClicked: Relay<Unit> = ButtonTextHelper.newRelay()

    fun handleClick() = searchClicked.accept(Unit)

    /** Loads the articles that match [searchKeyword] and shows them in place of the list. */
    fun searchBlogList() {
        loadState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        executeApi(
            process = ApiClient.createService(PackageApi::class.java, tag, 60L).searchArticles(searchKeyword.value()),
            onSuccess = { response: JsonAllBlog ->
                loadState.accept(LoadState.SUCCESS)
                displayedArticles.accept(response.data?.articles ?: ArrayList())
            },
            onFailure = ApiResponseCallback(this, 7),
            isForceLogout = false,
            tag = tag,
        )
    }

    fun loadArticles() {
        loadState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        val requestValue = requestTag.value()

        executeApi(
            process = ApiClient.createService(PackageApi::class.java, tag, 60L).getArticles(requestValue),
            onSuccess = ResponseHandler3(this, 8),
            onFailure = ApiResponseCallback(this, 7),
            isForceLogout = false,
            tag = tag,
        )
    }
}
