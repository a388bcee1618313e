package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.core.ConnectivityChecker
import app.core.ResourceProvider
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
 * Base for the app's dialogs: the same binding, state views, retry events and messages as
 * [BaseFragment].
 */
abstract class BaseDialogFragment : DialogFragment() {

    @JvmField var refreshLayout: LottieAnimatorSwipeRefreshLayout? = null
    @JvmField var actionButton: MaterialButton? = null
    @JvmField var progressView: View? = null
    /** The blocking loading dialog while one is shown. */
    @JvmField var progressDialog: DialogFragment? = null

    @JvmField val stateDefault = BaseFragment.STATE_DEFAULT
    @JvmField val stateLoading = BaseFragment.STATE_LOADING
    @JvmField val stateSuccess = BaseFragment.STATE_SUCCESS
    var state = BaseFragment.STATE_DEFAULT
        private set

    @JvmField val loadingRetryEvent = EventLiveData<Unit>()
    @JvmField val forceRetryEvent = EventLiveData<Unit>()
    @JvmField val retryEvent = EventLiveData<Unit>()
    /** A retry asked for while offline. */
    @JvmField val disconnectEvent = EventLiveData<Unit>()
    val closeEvent: EventLiveData<Unit> get() = disconnectEvent
    val dismissEvent: EventLiveData<Unit> get() = disconnectEvent

    private val connectivityChecker: ConnectivityChecker by inject()
    /** Whether the device is online: a retry then fetches the remote config again first. */
    val isNetworkConnected: Boolean get() = connectivityChecker.isNetworkAvailable
    val isRetryEnabled: Boolean get() = isNetworkConnected
    val isDismissable: Boolean get() = isNetworkConnected

    var binding: ViewBinding? = null
    val resourceProvider: ResourceProvider by inject()
    open val screenName: String get() = javaClass.simpleName
    /** The subscriptions made from onViewCreated on, cleared when the view is destroyed. */
    protected lateinit var disposeBag: DisposeBag

    /** The action button's label from the layout, restored when a load succeeds. */
    private var actionText: CharSequence? = null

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
        progressView?.isVisible = state == BaseFragment.STATE_LOADING
    }

    /** The view's lifecycle, which view models and click helpers follow. */
    fun lifecycleOwner(): LifecycleOwner = viewLifecycleOwner
    val colorS: LifecycleOwner get() = viewLifecycleOwner
    val packageContext: android.content.Context get() = requireContext()

    /** A view-model output the view shows, for the view's lifetime. */
    fun <T> observe(source: Observable<out T>, consumer: Consumer<in T>) {
        source.subscribe(consumer, BaseErrorLogger, Functions.EMPTY_ACTION).addTo(disposeBag)
    }

    /** A view event the view model takes as input, for the view's lifetime. */
    fun <T> BaseViewModel.subscribe(source: Observable<out T>, consumer: Consumer<in T>) = observe(source, consumer)

    /** The view model's messages, a failed call's included, show as snackbars, as in BaseActivity. */
    fun bindViewModel(base: BaseViewModel) {
        observe(base.errorMessage, ::showMessage)
        observe(base.messageEvent, ::showMessage)
        observe(base.successMessage, ::showMessage)
        // The load state drives the progress sheet, the loading view and, on a failure, the retry button (the
        // failure's message is shown above, as it comes).
        observe(base.loadingState, if (this is BaseBottomSheetFragment) SheetResultConsumer(this, 0) else ResultConsumer(this, 0))
    }

    fun setButtonsEnabled(enabled: Boolean) {
        actionButton?.isEnabled = enabled
    }

    open fun buttonText(): CharSequence? = actionText

    open fun showMessage(message: String?) {
        val root = view
        if (!message.isNullOrEmpty() && root != null) Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /** Fetches the remote config again, then retries as BaseActivity.fetchRemoteConfig's flags say. */
        fun baseLaunch(fragment: BaseDialogFragment, flags: Int) =
            RemoteConfigManager.fetchFromFirebase(fragment.disposeBag) { RetryAction((flags and 1) == 0, fragment, (flags and 2) == 0).invoke() }
        fun dismissWithCode(fragment: BaseDialogFragment, flags: Int) = baseLaunch(fragment, flags)
    }

    /** The branch of the load-state consumers that handles each state (0: none). */
    object LoadStateMapping {
        @JvmField val loadStateOrdinals: IntArray = BaseFragment.loadStateBranches()
    }
}
