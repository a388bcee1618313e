package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.errortracker.ErrorLogSender
import app.livedata.EventLiveData
import app.network.ErrorReporter
import app.livedata.Relay
import app.util.AppLogger
import app.util.ValidationUtils
import com.evneren.my4d.R
import com.evneren.my4d.server.response.AppVersionCover
import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.response.ErrorResponse
import com.evneren.my4d.util.ValidateModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import json.GsonProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import java.io.IOException
import java.util.UUID

/**
 * The base of the app's view models: the load state and message streams that the base screens
 * show, API requests run off the main thread, paging state of list screens, and the subscriptions
 * of the view model, disposed when it is cleared.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /** The name of this screen, reported with its errors. */
    abstract val screenName: String

    private val disposables = CompositeDisposable()
    private val errorReporter: ErrorReporter by inject()

    /** The bag that holds this view model's subscriptions until it is cleared. */
    val disposableBag: Relay<CompositeDisposable> = Relay(disposables)
    val disposeBag: CompositeDisposable get() = disposables

    // The streams BaseActivity.observeViewModel shows.
    val loadingState: Relay<LoadState> = Relay()
    val errorMessage: EventLiveData<String> = EventLiveData()
    val successMessage: EventLiveData<String> = EventLiveData()
    val messageEvent: EventLiveData<String> = EventLiveData()
    val appVersionEvent: EventLiveData<AppVersionCover> = EventLiveData()
    val clipboardEvent: EventLiveData<String> = EventLiveData()

    /** A message given as a string resource id: it goes on to [errorMessage] as its text. */
    val errorMessageId: EventLiveData<Int> = EventLiveData()

    val loadState: Relay<LoadState> get() = loadingState
    val errorResId: EventLiveData<Int> get() = errorMessageId

    // Paging of list screens: the page to load next, its size, the last page the server has.
    val page: Relay<Int> = Relay(1)
    val pageSize: Relay<Int> = Relay(PAGE_SIZE)
    val lastPage: Relay<Int> = Relay()
    val hasNextPage: Relay<Boolean> = Relay(false)
    /** True when the next load starts again from page 1. */
    val isRefresh: Relay<Boolean> = Relay(true)
    val isFirstLoad: Relay<Boolean> = Relay(true)
    open val isLoading: Relay<Boolean> get() = isFirstLoad
    /** True while a pull-to-refresh is running. */
    val isRefreshing: Relay<Boolean> = Relay(false)
    /** All items loaded so far, the last page loaded, and the items shown. */
    val itemList: Relay<ArrayList<Any>> = Relay()
    val pagedItems: Relay<ArrayList<Any>> = Relay()
    val listState: Relay<ArrayList<Any>> = Relay()

    val currentPage: Relay<Int> get() = page
    val pageSizeRelay: Relay<Int> get() = pageSize
    val loadingEvent: Relay<Boolean> get() = isRefreshing

    init {
        subscribe(errorMessageId) { errorMessage.accept(getApplication<Application>().getString(it)) }
    }

    /**
     * Runs an API call on the io scheduler and hands its response to [onSuccess] on the main
     * thread, or its failure, as an ErrorInfo, to [onError]. With [showLoading] the screen shows
     * its blocking loader (DISPLAY_LOADING) until the call ends (FINISH_DISPLAY_LOADING).
     * [tag] is the key the call's service was made with: a failure is reported with the request
     * logged under it and this screen's name.
     */
    fun <T : Any> request(
        observable: Observable<T>,
        onSuccess: (T) -> Any?,
        onError: (ErrorInfo) -> Any?,
        showLoading: Boolean,
        tag: String,
    ) {
        disposables.add(
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    if (showLoading && loadingState.value != LoadState.DISPLAY_LOADING) {
                        loadingState.accept(LoadState.DISPLAY_LOADING)
                    }
                }
                .doFinally { if (showLoading) loadingState.accept(LoadState.FINISH_DISPLAY_LOADING) }
                .subscribe({ onSuccess(it) }, {
                    AppLogger.log(message = "$screenName: request $tag failed", throwable = it)
                    val info = toErrorInfo(it)
                    errorReporter.reportError(info.code?.toString(), info.errorMessage ?: it.message, null, screenName, ErrorLogSender.requests[tag])
                    onError(info)
                })
        )
    }

    fun <T : Any> callApi(observable: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, showLoading: Boolean, tag: String) =
        request(observable, onSuccess, onError, showLoading, tag)

    fun <T : Any> execute(observable: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, showLoading: Boolean, tag: String) =
        request(observable, onSuccess, onError, showLoading, tag)

    fun <T : Any> subscribe(observable: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, showLoading: Boolean, tag: String) =
        request(observable, onSuccess, onError, showLoading, tag)

    fun <T : Any> requestApi(observable: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, showLoading: Boolean, tag: String) =
        request(observable, onSuccess, onError, showLoading, tag)

    fun <T : Any> makeRequest(observable: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, showLoading: Boolean, tag: String) =
        request(observable, onSuccess, onError, showLoading, tag)

    fun <T : Any> subscribeApi(observable: Observable<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, showLoading: Boolean, tag: String) =
        request(observable, onSuccess, onError, showLoading, tag)

    fun <T : Any> executeRequest(api: Observable<T>, successHandler: (T) -> Any?, errorHandler: (ErrorInfo) -> Any?, showLoading: Boolean, uniqueTag: String) =
        request(api, successHandler, errorHandler, showLoading, uniqueTag)

    fun <T : Any> executeApi(process: Observable<T>, onSuccess: (T) -> Any?, onFailure: (ErrorInfo) -> Any?, isForceLogout: Boolean, tag: String) =
        request(process, onSuccess, onFailure, isForceLogout, tag)

    fun <T : Any> launchRequest(service: Observable<T>, dataCallback: (T) -> Any?, failedHandler: (ErrorInfo) -> Any?, loadingUse: Boolean, uniqueTag: String) =
        request(service, dataCallback, failedHandler, loadingUse, uniqueTag)

    /** A failed call as the handlers take it: the server's error body, or no connection. */
    private fun toErrorInfo(throwable: Throwable): ErrorInfo = when (throwable) {
        is HttpException -> {
            val body = try {
                throwable.response()?.errorBody()?.string()?.let { GsonProvider.instance.fromJson(it, ErrorResponse::class.java) }
            } catch (e: Exception) {
                null
            }
            ErrorInfo(
                errorMessage = body?.message,
                errorMessageId = if (body?.message == null) R.string.there_is_a_problem_please_try_again_later else null,
                code = body?.code ?: throwable.code(),
                error = body?.error,
            )
        }
        is IOException -> ErrorInfo(errorMessageId = R.string.no_internet_connection, code = NO_INTERNET_CODE)
        else -> ErrorInfo(errorMessageId = R.string.there_is_a_problem_please_try_again_later)
    }

    /**
     * Shows a failed call: NO_INTERNET when there was no connection, else FAIL (SUCCESS when the
     * blocking loader was up, as for a failed response). Its message is sent when [showMessage]
     * is set or when it carries no field errors. Returns whether it carries field errors
     * (`error`), which the caller then shows on its fields.
     */
    fun handleError(errorInfo: ErrorInfo, showMessage: Boolean): Boolean {
        val hasFieldErrors = errorInfo.error != null
        // The message goes first, so a failed load's step shows this failure's message.
        if (showMessage || !hasFieldErrors) {
            val message = errorInfo.errorMessage
            if (message != null) errorMessage.accept(message) else errorInfo.errorMessageId?.let { errorMessageId.accept(it) }
        }
        loadingState.accept(
            when {
                errorInfo.code == NO_INTERNET_CODE -> LoadState.NO_INTERNET
                loadingState.value == LoadState.DISPLAY_LOADING -> LoadState.SUCCESS
                else -> LoadState.FAIL
            }
        )
        return hasFieldErrors
    }

    /** Shows or ends the blocking loader. */
    fun setLoading(loading: Boolean) =
        loadingState.accept(if (loading) LoadState.DISPLAY_LOADING else LoadState.FINISH_DISPLAY_LOADING)

    /**
     * Whether a list page came back with items. The load state turns EMPTY for an empty first
     * page, SUCCESS otherwise.
     */
    fun isValidListResponse(items: List<*>?): Boolean {
        val hasItems = !items.isNullOrEmpty()
        loadingState.accept(if (hasItems || (page.value ?: 1) > 1) LoadState.SUCCESS else LoadState.EMPTY)
        return hasItems
    }

    fun hasData(items: List<*>?): Boolean = isValidListResponse(items)
    fun hasRankList(items: List<*>?): Boolean = isValidListResponse(items)
    fun hasRanks(items: List<*>?): Boolean = isValidListResponse(items)
    fun hasArticles(items: List<*>?): Boolean = isValidListResponse(items)
    fun hasItems(items: List<*>?): Boolean = isValidListResponse(items)

    /**
     * Adds a loaded page (called once [page] has moved past it): [pageItems] gets the page, and
     * [allItems] and [shownItems] the items so far, which start again with the first page.
     */
    fun <T> appendList(items: List<T>, allItems: Relay<ArrayList<T>>, pageItems: Relay<ArrayList<T>>, shownItems: Relay<ArrayList<T>>) {
        val firstPage = (page.value ?: 2) <= 2
        val merged = if (firstPage) ArrayList() else ArrayList(allItems.value.orEmpty())
        merged.addAll(items)
        pageItems.accept(ArrayList(items))
        allItems.accept(merged)
        shownItems.accept(merged)
    }

    fun <T> updateList(items: List<T>, allItems: Relay<ArrayList<T>>, pageItems: Relay<ArrayList<T>>, shownItems: Relay<ArrayList<T>>) =
        appendList(items, allItems, pageItems, shownItems)

    /** Hands each value of [observable] to [consumer] until this view model is cleared. */
    fun <T> subscribe(observable: Observable<out T>, consumer: Consumer<in T>) {
        disposables.add(observable.subscribe(consumer, ThrowableLogger))
    }

    fun <T> observe(observable: Observable<out T>, consumer: Consumer<in T>) = subscribe(observable, consumer)
    fun <T> bind(observable: Observable<out T>, consumer: Consumer<in T>) = subscribe(observable, consumer)
    fun <T> bindObservable(observable: Observable<out T>, consumer: Consumer<in T>) = subscribe(observable, consumer)
    fun <T> bindInput(observable: Observable<out T>, consumer: Consumer<in T>) = subscribe(observable, consumer)
    fun <T> subscribeTo(observable: Observable<out T>, consumer: Consumer<in T>) = subscribe(observable, consumer)
    fun <T> subscribeInput(observable: Observable<out T>, consumer: Consumer<in T>) = subscribe(observable, consumer)
    fun <T> subscribeValue(observable: Observable<out T>, consumer: Consumer<in T>) = subscribe(observable, consumer)
    fun <T> subscribeValidation(observable: Observable<out T>, consumer: Consumer<in T>) = subscribe(observable, consumer)

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        /** Items asked for per page. */
        const val PAGE_SIZE = 20

        /** ErrorInfo.code of a call that got no answer (no connection, time-out). */
        const val NO_INTERNET_CODE = 502

        /** A new key for one request: its service and its call are made with it. */
        @JvmStatic fun uniqueTag(): String = UUID.randomUUID().toString()
        @JvmStatic fun generateUniqueTag(): String = uniqueTag()
        @JvmStatic fun newUniqueTag(): String = uniqueTag()
        @JvmStatic fun createUniqueTag(): String = uniqueTag()
        @JvmStatic fun generateTag(): String = uniqueTag()
        @JvmStatic fun generate(): String = uniqueTag()

        /** Shows the first of a field's server messages on its input; no messages leave it as it was. */
        @JvmStatic fun setFieldError(target: Consumer<ValidateModel>, messages: List<String>?) {
            messages?.firstOrNull()?.let { target.accept(ValidationUtils.validate(false, it, null, 4)) }
        }
        @JvmStatic fun setValidationError(target: Consumer<ValidateModel>, messages: List<String>?) = setFieldError(target, messages)
        @JvmStatic fun postMessage(target: Consumer<ValidateModel>, messages: List<String>?) = setFieldError(target, messages)
        @JvmStatic fun showValidation(target: Consumer<ValidateModel>, messages: List<String>?) = setFieldError(target, messages)
    }
}
