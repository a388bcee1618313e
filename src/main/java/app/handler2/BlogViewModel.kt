package app.handler2

import android.app.Application
import app.account.ErrorResponseHandler
import app.account.ResponseHandler2
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.network.BlogRepository
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.AllBlogCover

class BlogViewModel(
    application: Application,
    val repository: BlogRepository,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    override val screenName = "blog_activity"

    val blogs = ButtonTextHelper.newSubject<AllBlogCover>()
    val page = ButtonTextHelper.newSubject<Int>()

    fun loadBlogs() {
        // LOADING is set before the request starts, so it holds while the call is in flight.
        loadState.e(LoadState.LOADING)

        // The same tag goes to the repository call and to callApi, pairing the response with this
        // request.
        val uniqueTag = BaseViewModel.uniqueTag()
        callApi(repository.loadBlogs(uniqueTag), ResponseHandler2(this, 11), ErrorResponseHandler(this, 13), false, uniqueTag)
    }
}
