package home

import android.app.Application
import android.content.Context
import app.account.ResponseHandler2
import app.account.ResponseHandler3
import app.base.BaseViewModel
import app.base.LoadState
import app.core.SessionManager
import app.dispatch.ActionDispatcher
import app.dispatch.ResultHandler
import app.livedata.EventLiveData
import app.livedata.Relay
import app.network.ApiClient
import app.repository.MainRepository
import com.evneren.my4d.R
import com.evneren.my4d.base.BaseWebViewModel
import service.HomeApiService
import kotlin.random.Random

/**
 * The hot-random sheet: the server's hot numbers, a roll of random numbers on the image, and the
 * dream library and blog links. The handlers of its answers and taps are found by kind in the
 * dispatchers (ResponseHandler2 12, ResponseHandler3 7, ActionDispatcher 26, ResultHandler 27).
 */
class HotRandomViewModel(
    application: Application,
    val sessionManager: SessionManager,
    val mainRepository: MainRepository
) : BaseViewModel(application) {

    override val screenName: String = "hot_random"

    val hostContext: Relay<Context> = Relay()
    /** The numbers the sheet lists: the server's hot numbers, or a roll. */
    val hotNumbers: Relay<ArrayList<String>> = Relay()
    val bannerState: Relay<String> = Relay()
    val errorEvent: EventLiveData<String> = EventLiveData()
    val loadEvent: EventLiveData<Unit> = EventLiveData()
    val webViewEvent: EventLiveData<BaseWebViewModel> = EventLiveData()
    val blogEvent: EventLiveData<Unit> = EventLiveData()

    val messageState get() = errorEvent
    val navigationState get() = webViewEvent
    val linkState get() = blogEvent

    /** How many numbers a roll gives: as many as the server's last list of hot numbers. */
    private var rollSize = 1

    init {
        subscribe(loadEvent) { fetchHotRandom() }
        subscribe(hotNumbers) { if (it.isNotEmpty()) rollSize = it.size }
    }

    /** The sheet's views are bound: its numbers are loaded. */
    fun dispatchAction() = loadEvent.accept(Unit)

    /** The sheet is shown: its title is set. */
    fun showBottomSheet() = bannerState.accept(getApplication<Application>().getString(R.string.hot_random))

    fun fetchData() = fetchHotRandom()

    fun fetchHotRandom() {
        loadState.accept(LoadState.LOADING)
        val tag = BaseViewModel.newUniqueTag()
        request(ApiClient.createService(HomeApiService::class.java, tag, 60L).getHotRandomNumber(), ResponseHandler2(this, 12), ResponseHandler3(this, 7), false, tag)
    }

    fun onRandomImageClicked() = ActionDispatcher(this, 26).accept(Unit)

    fun clearNumbers() = hotNumbers.accept(arrayListOf())

    /** A roll: random 4-digit numbers, as many as the hot numbers last listed. */
    fun generateNumbers() =
        hotNumbers.accept(ArrayList(List(rollSize) { Random.nextInt(0, 10000).toString().padStart(4, '0') }))

    fun openDreamLibrary() = ResultHandler(this, 27).accept(Unit)

    fun openBlog() = blogEvent.accept(Unit)
}
