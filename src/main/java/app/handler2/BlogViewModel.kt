/*
 * Loads the blog list for the blog screen. loadBlogs marks loadState as LOADING, makes a unique
 * tag, and passes the repository request with handlers 11 and 13, false and that tag to callApi.
 * getBlogList runs the same load.
 */
package app.handler2

import android.app.Application
import app.account.ActionResponseHandler
import app.account.ResponseHandler2
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.repository.MainRepository as BlogRepository
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.AllBlogCover

class BlogViewModel(
    application: Application,
    val repository: BlogRepository,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    override val screenName = "blog_activity"

    val allBlogCover = ButtonTextHelper.newSubject<AllBlogCover>()
    val selectedCategory = ButtonTextHelper.newSubject<Int>()

    fun getBlogList() = loadBlogs()

    fun loadBlogs() {
        loadState.accept(LoadState.LOADING)

        val uniqueTag = BaseViewModel.uniqueTag()
        // The same tag goes to both the repository request and callApi.
        callApi(repository.loadBlogs(uniqueTag), ActionResponseHandler(this, 11), ResponseHandler2(this, 13), false, uniqueTag)
    }
}
