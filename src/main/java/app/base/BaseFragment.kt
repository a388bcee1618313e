package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.core.ConnectivityChecker
import app.core.ResourceProvider
import app.core.SessionManager
import app.livedata.EventLiveData
import app.remoteconfig.RemoteConfigManager
import app.util.DisposeBag
import app.util.addTo
import com.evneren.my4d.R
import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import org.koin.android.ext.android.inject

/**
 * Base for the app's fragments. It inflates the binding from [createBinding] and picks up the
 * state views that the load-state runnables drive: the swipe refresh layout, the action button and
 * the loading view, found by the same ids as in BaseActivity (any may be missing).
 */
abstract class BaseFragment : Fragment() {

    @JvmField var refreshLayout: LottieAnimatorSwipeRefreshLayout? = null
    @JvmField var actionButton: MaterialButton? = null
    @JvmField var progressView: View? = null
    /** The blocking loading dialog while one is shown. */
    @JvmField var progressDialog: DialogFragment? = null

    @JvmField val stateDefault = STATE_DEFAULT
    @JvmField val stateLoading = STATE_LOADING
    @JvmField val stateSuccess = STATE_SUCCESS
    var state = STATE_DEFAULT
        private set

    @JvmField val loadingRetryEvent = EventLiveData<Unit>()
    @JvmField val forceRetryEvent = EventLiveData<Unit>()
    @JvmField val retryEvent = EventLiveData<Unit>()
    @JvmField val refreshEvent = EventLiveData<Unit>()
    @JvmField val reloadEvent = EventLiveData<Unit>()
    /** A retry asked for while offline. */
    @JvmField val disconnectEvent = EventLiveData<Unit>()
    val backEvent: EventLiveData<Unit> get() = disconnectEvent

    protected val connectivityChecker: ConnectivityChecker by inject()
    /** Whether the device is online: a retry then fetches the remote config again first. */
    val isNetworkConnected: Boolean get() = connectivityChecker.isNetworkAvailable
    val isRetryEnabled: Boolean get() = isNetworkConnected
    val canPopBack: Boolean get() = isNetworkConnected
    @JvmField val visibleEvent = EventLiveData<Unit>()
    @JvmField val loadMoreEvent = EventLiveData<Unit>()
    @JvmField val initialLoadTrigger = EventLiveData<Unit>()
    val refreshTrigger: EventLiveData<Unit> get() = refreshEvent
    val retryTrigger: EventLiveData<Unit> get() = retryEvent
    val reloadTrigger: EventLiveData<Unit> get() = reloadEvent
    fun setupViewModel(base: BaseViewModel) = bindViewModel(base)
    fun copyToClipboard(label: String?, text: String?) = (requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).setPrimaryClip(android.content.ClipData.newPlainText(label, text))
    fun hostContext(): android.content.Context = requireContext()
    fun contextProvider(): androidx.fragment.app.Fragment = this
    fun showToast(message: String) = android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
    // The names the list tabs (HistoryFragment) and the load-state runnables (DeferredTask) use
    val loadTrigger: EventLiveData<Unit> get() = visibleEvent
    val loadMoreTrigger: EventLiveData<Unit> get() = loadMoreEvent
    fun currentState(): CharSequence? = buttonText()
    fun setLoading(enabled: Boolean) = setButtonsEnabled(enabled)
    fun resourceHelper(): ResourceProvider = resourceProvider
    fun requireActivityContext(): Context = requireContext()
    /** The view model's last error message, shown when a load fails. */
    @JvmField var pendingMessage: String? = null
    /** A list's load state: the loading view while it loads; the pull-to-refresh spinner stops after. */
    fun showLoading(state: LoadState) {
        setState(if (state == LoadState.LOADING) STATE_LOADING else STATE_DEFAULT)
        if (state != LoadState.LOADING && state != LoadState.DISPLAY_LOADING) refreshLayout?.isRefreshing = false
    }
    /** A date picker opened on [date] ("yyyy-MM-dd"); the picked day goes to [target] in the same form. */
    fun showDatePicker(date: String?, target: Consumer<String>) =
        app.util.ViewUtils.showDatePicker(requireContext(), date, { target.accept(util.DateFormatter.formatDate(it, "yyyy-MM-dd")) }, false)

    var binding: ViewBinding? = null
    val resourceProvider: ResourceProvider by inject()
    open val screenName: String get() = javaClass.simpleName
    /** The subscriptions made from onViewCreated on, cleared when the view is destroyed. */
    protected lateinit var disposeBag: DisposeBag

    /** The action button's label from the layout, restored when a load succeeds. */
    private var actionText: CharSequence? = null
    protected val sessionManager: SessionManager by inject()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createBinding(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposeBag = DisposeBag(viewLifecycleOwner)
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        actionButton = view.findViewById(R.id.retry_button)
        progressView = view.findViewById(R.id.loading_layout)
        actionText = actionButton?.text
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        refreshLayout = null
        actionButton = null
        progressView = null
    }

    /** Only the loading state shows the loading view. */
    fun setState(state: Int) {
        this.state = state
        progressView?.isVisible = state == STATE_LOADING
    }

    /** The view's lifecycle, which view models and click helpers follow. */
    fun lifecycleOwner(): LifecycleOwner = viewLifecycleOwner
    val colorS: LifecycleOwner get() = viewLifecycleOwner
    val eventLiveData: EventLiveData<Unit> get() = loadMoreEvent
    fun createBaseInput(): Observable<Unit> = Observable.merge(initialLoadTrigger, refreshTrigger, retryTrigger, reloadTrigger)
    fun fragmentContext(): Context = requireContext()
    fun requireBaseContext(): Context = requireContext()

    /** A view-model output the view shows, for the view's lifetime. */
    fun <T> observe(source: Observable<out T>, consumer: Consumer<in T>) {
        source.subscribe(consumer, BaseErrorLogger, Functions.EMPTY_ACTION).addTo(disposeBag)
    }

    /** A view event the view model takes as input, for the view's lifetime. */
    fun <T> BaseViewModel.subscribe(source: Observable<out T>, consumer: Consumer<in T>) = observe(source, consumer)

    /** The view model's messages show as snackbars, as in BaseActivity. */
    fun bindViewModel(base: BaseViewModel) {
        observe(base.messageEvent, ::showMessage)
        observe(base.successMessage, ::showMessage)
        observe(base.errorMessage) { pendingMessage = it }
        // The load state drives the progress sheet, the loading view and, on a failure, the message and retry button.
        observe(base.loadingState, DialogResultConsumer(this, 0))
    }

    fun setButtonsEnabled(enabled: Boolean) {
        actionButton?.isEnabled = enabled
    }

    open fun buttonText(): CharSequence? = actionText

    open fun showMessage(message: String?) {
        val root = view
        if (!message.isNullOrEmpty() && root != null) Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
    }

    /** The branch of the load-state consumers that handles each state (0: none). */
    object LoadStateMapping {
        @JvmField val loadStateOrdinals: IntArray = loadStateBranches()
    }

    companion object {
        const val STATE_DEFAULT: Int = 0
        const val STATE_LOADING: Int = 1
        const val STATE_SUCCESS: Int = 2

        /** Fetches the remote config again, then retries as BaseActivity.fetchRemoteConfig's flags say. */
        fun retry(fragment: BaseFragment, flags: Int) = RemoteConfigManager.fetchFromFirebase(fragment.disposeBag) {
            when {
                (flags and 1) == 0 -> fragment.loadingRetryEvent.accept(Unit)
                (flags and 2) == 0 -> fragment.forceRetryEvent.accept(Unit)
                else -> fragment.retryEvent.accept(Unit)
            }
        }
        fun popBack(fragment: BaseFragment, flags: Int) = retry(fragment, flags)

        /**
         * 1 shows the blocking loading dialog, 2 the loading state, 3 closes the dialog, 4 ends
         * loading, 5 shows success and 6 failure (message and retry button).
         */
        internal fun loadStateBranches(): IntArray = IntArray(LoadState.values().size).apply {
            this[LoadState.DISPLAY_LOADING.ordinal] = 1
            this[LoadState.LOADING.ordinal] = 2
            this[LoadState.FINISH_DISPLAY_LOADING.ordinal] = 3
            this[LoadState.FINISH_LOADING.ordinal] = 4
            this[LoadState.SUCCESS.ordinal] = 5
            this[LoadState.FAIL.ordinal] = 6
        }
    }
}
