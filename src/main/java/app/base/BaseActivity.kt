/*
 * Base for the app's screens: before the context attaches it rescales density and font size from
 * saved session settings, and when a subclass hands it a binding it sets up edge-to-edge drawing,
 * finds the shared views and forwards pull-to-refresh to refreshEvent. bindViewModel then routes a
 * view model's load-state, message, version and clipboard streams to snackbars, dialogs and the
 * refresh indicators. Every Rx subscription made through observe goes into a DisposeBag that is
 * created in onCreate and cleared in onDestroy, so bindViewModel and the observe helpers must not
 * run before onCreate. Many one-line members expose the same fields and methods under other names.
 */
package app.base

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.WindowCompat
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.callback2.AppUpdateDialog
import app.core.ActionEventBus
import app.core.ActionType
import app.core.AppUtils
import app.core.AnalyticsTracker
import app.core.BranchManager
import app.core.ConnectivityChecker
import app.core.Navigator
import app.core.ResourceProvider
import app.core.SessionManager
import app.core.SessionManagerHolder
import app.remoteconfig.RemoteConfigManager
import app.util.AppLogger
import app.util.DialogCallback
import app.util.DisposeBag
import app.util.addTo
import app.util.createEventLiveData
import app.livedata.EventLiveData
import app.util.createEventSubject as createSubject
import app.util.hideKeyboard
import app.util.show
import app.util.showCommonDialog
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.response.AppVersionCover
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject

/**
 * Subclasses supply the toolbar title and whether the up arrow shows; setupBinding reads both, and
 * only when the layout contains the toolbar.
 */
@Suppress("PropertyName")
abstract class BaseActivity : AppCompatActivity() {

    /** Pull-to-refresh gestures. */
    @JvmField val refreshEvent: EventLiveData<Unit> = createEventLiveData()
    /** Screens emit it once their views and view model are bound. */
    @JvmField val createdEvent: EventLiveData<Unit> = createEventLiveData()
    /**
     * Fires on every onResume, after isResumed has been set to true.
     */
    @JvmField val resumeEvent: EventLiveData<Unit> = createEventLiveData()
    @JvmField val loadingRetryEvent: EventLiveData<Unit> = createEventLiveData()

    init {
        // created but not kept
        createSubject<Unit>()
    }

    @JvmField val forceRetryEvent: EventLiveData<Unit> = createEventLiveData()
    @JvmField val retryEvent: EventLiveData<Unit> = createEventLiveData()
    /** A retry asked for while offline. */
    @JvmField val disconnectEvent: EventLiveData<Unit> = createEventLiveData()

    /**
     * Set to this in onCreate; because it is lateinit, reading it earlier throws.
     */
    protected lateinit var packageContext: BaseActivity
    /**
     * Created in onCreate and tied to ON_DESTROY; every subscription made through observe is added
     * here, so subscribing before onCreate throws UninitializedPropertyAccessException.
     */
    protected lateinit var disposeBag: DisposeBag
    @JvmName("disposeBagOf") fun getDisposeBag(): DisposeBag = disposeBag

    /** The blocking loading sheet while one is shown. */
    @JvmField var progressDialog: ConstraintFragment? = null

    /**
     * Starts true, goes false in onPause and true again in onResume; the getter compiles as
     * isScreenResumed, so it does not clash with Activity.isResumed().
     */
    @get:JvmName("isScreenResumed")
    var isResumed: Boolean = true
    /**
     * Set in onCreate to whether Play services report ConnectionResult.SUCCESS.
     */
    private var hasPlayServices: Boolean = false
    private val googleApiAvailability = GoogleApiAvailabilityLight.getInstance()

    /**
     * Found in setupBinding and null when the layout lacks it; every use goes through ?., so such
     * screens skip refresh handling.
     */
    @JvmField var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null

    /**
     * Looked up in setupBinding and null when absent; showLayout hides all four linear layouts and
     * shows one, setState toggles only linearLayout1, and emptyView returns linearLayout2.
     */
    protected var relativeLayout: RelativeLayout? = null
    protected var linearLayout1: LinearLayout? = null
    protected var linearLayout2: LinearLayout? = null
    protected var linearLayout3: LinearLayout? = null
    protected var linearLayout4: LinearLayout? = null
    @JvmField var actionButton: MaterialButton? = null
    protected var button2: MaterialButton? = null

    /**
     * Captured in onCreateOptionsMenu; until then it is null and load-state handling skips the
     * refresh-icon animation.
     */
    private var optionsMenu: Menu? = null

    @JvmField val stateDefault = BaseFragment.STATE_DEFAULT
    @JvmField val stateLoading = BaseFragment.STATE_LOADING
    @JvmField val stateSuccess = BaseFragment.STATE_SUCCESS
    /**
     * Written only through setState.
     */
    var state = BaseFragment.STATE_DEFAULT
        private set
    /** The action button's label from the layout, restored when a load succeeds. */
    private var actionText: CharSequence? = null

    /**
     * Koin resolves these lazily on first access; attachBaseContext reads sessionManager, so that
     * one is resolved before onCreate runs.
     */
    protected val sessionManager: SessionManager by inject()
    protected val appUtils: AppUtils by inject()
    protected val actionEventBus: ActionEventBus by inject()
    protected val resourceProvider: ResourceProvider by inject()
    @JvmName("resourceProviderOf") fun getResourceProvider(): ResourceProvider = resourceProvider
    protected val connectivityChecker: ConnectivityChecker by inject()
    protected val analyticsTracker: AnalyticsTracker by inject()
    protected val sessionManagerHolder: SessionManagerHolder by inject()
    protected val branchManager : BranchManager by inject()
    protected val navigator: Navigator by inject()

    protected abstract fun getToolbarTitle(): String
    protected abstract fun showBackButton(): Boolean

    /**
     * Subscribes with BaseErrorLogger as the error handler and an empty completion action, then
     * adds the Disposable to disposeBag, so the subscription ends when the screen is destroyed; an
     * error is logged and not rethrown, and that subscription then stops.
     */
    @JvmName("observeStream")
    fun <T> Observable<out T>.observe(consumer: Consumer<in T>) {
        subscribe(consumer, BaseErrorLogger, Functions.EMPTY_ACTION).addTo(disposeBag)
    }

    /** The screen's lifecycle, which view models follow. */
    fun lifecycleOwner(): LifecycleOwner = this
    fun getContext(): Context = this
    fun getActivityContext(): Context = this
    /** Whether the screen is the one shown (resumed). */
    val isInForeground: Boolean get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    fun getAppContext(): Context = applicationContext
    fun context(): Context = this
    fun getEventManager(): ActionEventBus = actionEventBus
    fun activityContext(): BaseActivity = this
    /**
     * Null title or message become empty strings; the dialog gets an OK label, an empty second
     * label and no callback.
     */
    fun showMessageDialog(title: String?, message: String?) = app.util.ViewUtils.showCommonDialog(supportFragmentManager, CommonDialogModel(title ?: "", message ?: "", getString(R.string.ok), "", null, true), null)
    /** Whether the device is online: a retry then fetches the remote config again first. */
    val isNetworkConnected: Boolean get() = connectivityChecker.isNetworkAvailable
    val isRetryEnabled: Boolean get() = isNetworkConnected
    fun activityProvider(): BaseActivity = this
    /** Screens fire it once their observers are in place. */
    @JvmField val initTrigger: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    protected fun registerViewModel(base: BaseViewModel) = bindViewModel(base)

    /** A view-model output the screen shows; same lifetime as above. */
    fun <T> observe(source: Observable<out T>, consumer: Consumer<in T>) = source.observe(consumer)

    /** A screen event the view model takes as input; same lifetime as above. */
    fun <T> BaseViewModel.subscribe(source: Observable<out T>, consumer: Consumer<in T>) = source.observe(consumer)
    /**
     * Wraps the consumer in a new Consumer<T> lambda, then subscribes exactly as observe does.
     */
    fun <T> subscribeOutput(source: Observable<out T>, consumer: Consumer<in T>) = source.observe(Consumer<T> { consumer.accept(it) })
    fun resourceProvider(): ResourceProvider = resourceProvider
    fun getColorUtils(): DisposeBag = disposeBag
    val createdSubject: EventLiveData<Unit> get() = createdEvent
    val resumedSubject: EventLiveData<Unit> get() = resumeEvent
    val refreshSubject: EventLiveData<Unit> get() = refreshEvent
    protected fun initContentView(binding: ViewBinding) = setupBinding(binding)
    fun getUserSession(): SessionManager = sessionManager
    fun sessionManager(): SessionManager = sessionManager
    // The names the wallet screens and the load-state runnables (DeferredTask) use for base members
    val onCreateSubject: EventLiveData<Unit> get() = createdEvent
    /** A runtime permission the screen asked for was granted (the order detail's Bluetooth). */
    @JvmField val permissionGrantedSubject: EventLiveData<Unit> = createEventLiveData()
    fun showPermissionRationaleDialog(message1: String, message2: String, permission: Array<String>) = showPermissionRationale(message1, message2, permission)
    fun showPermissionSettingDialog(rationale: String) = showSettingsDialog(rationale)
    val printerManager: AnalyticsTracker get() = analyticsTracker
    fun disposeBag(): DisposeBag = disposeBag
    fun showMessage(message: String?, title: String?) = showMessageDialog(title, message)
    val emptyView: LinearLayout? get() = linearLayout2
    /**
     * true clears the no-touch window flag and false sets it; see setInteractive.
     */
    fun hideLoading(isSecure: Boolean) = setInteractive(isSecure)
    fun resourceHelper(): ResourceProvider = resourceProvider
    fun userPreferences(): SessionManager = sessionManager
    /**
     * lazyOf wraps an existing value, so reading this property resolves the appUtils injection at
     * once.
     */
    val appUtilsLazy: Lazy<AppUtils> get() = lazyOf(appUtils)
    /** A message for a screen that is closing: a toast, which outlives it. */
    fun finishWith(message: String?) { if (!message.isNullOrEmpty()) android.widget.Toast.makeText(applicationContext, message, android.widget.Toast.LENGTH_LONG).show() }

    /**
     * Overrides density and font scale before the base context is attached, so every resource
     * lookup uses the saved settings. Example: a stored display factor of 1.1 on a device whose
     * stable density is 420 gives densityDpi (420 × 1.1).toInt() = 462, and the stored font size
     * becomes fontScale unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        val config = newBase.resources.configuration
        val actualDPI = sessionManager.getDisplayMetrics()
        val actualFontSize = sessionManager.getFontSize()
        config.densityDpi =
            (actualDPI * DisplayMetrics.DENSITY_DEVICE_STABLE).toInt()
        config.fontScale = actualFontSize
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    /**
     * Routes six view-model streams: load state to the refresh indicators, error text to a
     * snackbar that also stops refreshing, plain and success messages to snackbars, version data
     * to the update check, and clipboard text to handleClipboard. Call it after onCreate, because
     * each subscription goes into disposeBag.
     */
    protected fun bindViewModel(base: BaseViewModel) {
        with(base) {
            loadingState.observe(this@BaseActivity::onLoadStateChanged)
            errorMessage.observe(this@BaseActivity::onErrorMessageReceived)
            messageEvent.observe(::showMessage)
            appVersionEvent.observe(::handleAppVersion)
            successMessage.observe(::showMessage)
            clipboardEvent.observe(this@BaseActivity::handleClipboard)
        }
    }

    /**
     * Does nothing here; subclasses override it to react to the clipboard events wired in
     * bindViewModel.
     */
    protected open fun handleClipboard(@Suppress("UNUSED_PARAMETER") message: String) {
    }

    /**
     * packageContext and disposeBag are set before anything subscribes. The locale is then applied
     * and Play services are checked, and finally the screen subscribes to the app-wide action bus
     * with a handler that ignores each event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageContext = this
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY)
        sessionManagerHolder.updateLocale(this)
        hasPlayServices = googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

        actionEventBus.actionEventRelay.observe(::handleNoActionReceived)
    }

    fun checkAppVersion(data: AppVersionCover) = handleAppVersion(data)
    /**
     * When AppUtils.compareVersionNames returns a positive value for latestVer, the update dialog
     * opens, and its BOOLEAN argument marks a forced update, judged the same way from
     * forceUpdateVer. Otherwise APP_UP_TO_DATE is posted on the action bus.
     */
    fun handleAppVersion(data: AppVersionCover) {
        val showUpdate = AppUtils.compareVersionNames(data.latestVer ?: "") > 0
        val isForceUpdate = AppUtils.compareVersionNames(data.forceUpdateVer ?: "") > 0
        if (showUpdate) {
            val dialog = AppUpdateDialog()
            val bundle = Bundle()
            bundle.putBoolean("BOOLEAN", isForceUpdate)
            bundle.putParcelable("OBJECT", data)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager)
        } else
            actionEventBus.postEvent(ActionEvent(ActionType.APP_UP_TO_DATE))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.optionsMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * super runs first, then every subscription held in disposeBag is disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeBag.clearAll()
    }

    /**
     * The up arrow hides the keyboard and finishes the screen; every other item goes to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Null or empty text shows nothing. The snackbar is posted to the main looper, so this can be
     * called from any thread, and the content view is looked up only when the post runs. The
     * snackbar is centred, as wide as its content and kept 50 px from each side.
     */
    open fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            try {
                Handler(Looper.getMainLooper()).post {
                    val snackbar = Snackbar.make(
                        findViewById<View>(android.R.id.content),
                        message,
                        Snackbar.LENGTH_LONG
                    )
                    val view = snackbar.view
                    val params = view.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.CENTER
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.marginStart = 50
                    params.marginEnd = 50
                    view.layoutParams = params
                    snackbar.show()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    protected fun handleNoActionReceived(@Suppress("UNUSED_PARAMETER") action: ActionEvent) = Unit

    /**
     * isResumed is set before resumeEvent fires, so observers already read it as true.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        resumeEvent.accept(Unit)
    }

    /**
     * Shows the text and stops both the menu icon animation and the swipe spinner, because an
     * error ends the load.
     */
    @CallSuper
    protected fun onErrorMessageReceived(message: String) {
        showMessage(message)
        optionsMenu?.animateRefreshIcon(false)

        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * DISPLAY_LOADING re-enables swiping and spins the menu icon. DISPLAY_CACHE_LOADING shows the
     * swipe spinner but disables the pull gesture, so no second refresh can start. SUCCESS and
     * FAIL both re-enable swiping and stop both indicators. SUCCESS_NO_ANIMATION only stops the
     * spinner, and every other state changes nothing.
     */
    @CallSuper
    protected fun onLoadStateChanged(loadData: LoadState) {
        when (loadData) {
            LoadState.DISPLAY_LOADING -> {
                swipeRefreshLayout?.isEnabled = true
                optionsMenu?.animateRefreshIcon(true)
            }

            LoadState.DISPLAY_CACHE_LOADING -> {
                swipeRefreshLayout?.isRefreshing = true
                swipeRefreshLayout?.isEnabled = false
            }

            LoadState.SUCCESS -> {
                swipeRefreshLayout?.isEnabled = true
                optionsMenu?.animateRefreshIcon(false)
                swipeRefreshLayout?.isRefreshing = false
            }

            LoadState.SUCCESS_NO_ANIMATION -> {
                swipeRefreshLayout?.isRefreshing = false
            }

            LoadState.FAIL_NO_ANIMATION -> {
                // no animation will be triggered. e.g. message only.
            }

            LoadState.FAIL -> {
                swipeRefreshLayout?.isEnabled = true
                optionsMenu?.animateRefreshIcon(false)
                swipeRefreshLayout?.isRefreshing = false
            }

            else -> {}
        }
    }

    /**
     * Hides the keyboard before super.onStop; an exception from either call is logged by its
     * message and not rethrown.
     */
    override fun onStop() {
        try {
            hideKeyboard()
            super.onStop()
        } catch (e: Exception) {
            AppLogger.log(message = e.message)
        }
    }

    /**
     * Sets the primary clip as plain text, then confirms with a snackbar.
     */
    fun copyToClipboard(label: String?, text: String?) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        showMessage(getString(R.string.copied_to_clipboard))
    }

    /**
     * The message reads app name, rationale, then the two fixed phrases. Cancel finishes the
     * screen, and Settings opens this package's app-details page so the user can enable the
     * permission there.
     */
    protected fun showSettingsDialog(rationale: String) {
        val and = getString(R.string.to_use_the_following)
        val pleaseEnable = getString(R.string.please_enable_from_settings)
        val message = "${getString(R.string.app_name)} $rationale $and $pleaseEnable"

        showCommonDialog(
            supportFragmentManager,
            CommonDialogModel(
                getString(R.string.app_name),
                message,
                getString(R.string.settings),
                getString(R.string.cancel),
                autoDismiss = false
            ),
            object : DialogCallback {
                override fun onNegativeClick() {
                    finish()
                }

                override fun onPositiveClick() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
            }
        )
    }

    /**
     * Any progress sheet is dismissed with state loss allowed, so this also works after
     * onSaveInstanceState. The container is shown, all four layouts are hidden, then the chosen
     * one is shown; a null argument leaves all four hidden.
     */
    protected fun showLayout(layoutToShow: LinearLayout?) {
        progressDialog?.let {
            it.dismissAllowingStateLoss()
            progressDialog = null
        }

        relativeLayout?.visibility = View.VISIBLE

        val allLayouts = listOf(linearLayout1, linearLayout2, linearLayout3, linearLayout4)
        allLayouts.forEach { it?.visibility = View.GONE }
        layoutToShow?.visibility = View.VISIBLE
    }

    /** Only the loading state shows the loading layout. */
    fun setState(state: Int) {
        // The state is stored even when linearLayout1 is absent.
        this.state = state
        linearLayout1?.visibility = if (state == BaseFragment.STATE_LOADING) View.VISIBLE else View.GONE
    }

    /**
     * Affects only actionButton; button2 keeps its own enabled state.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        actionButton?.isEnabled = enabled
    }

    /**
     * Returns the label captured in setupBinding; null before that or when the layout has no
     * action button.
     */
    open fun buttonText(): CharSequence? = actionText

    /**
     * Sets the content and draws behind the system bars in one colour. It then looks up the shared
     * views by id, any of which may be missing, and configures the toolbar only when one exists.
     */
    protected fun setupBinding(binding: ViewBinding) {
        setContentView(binding.root)
        val color = ContextCompat.getColor(resourceProvider.context, 2131034204)
        // Edge-to-edge with light bars of that colour (androidx.activity's enableEdgeToEdge needs a
        // newer AndroidX than this build can take).
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = color
        window.navigationBarColor = color
        // Pads the root by the system-bar insets so content stays clear of the bars; the insets
        // are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        relativeLayout = findViewById(2131230998)
        linearLayout1 = findViewById(2131231323)
        linearLayout2 = findViewById(2131231118)
        linearLayout3 = findViewById(2131231137)
        linearLayout4 = findViewById(2131231421)
        actionButton = findViewById(2131231572)
        // Captured once here, before any load can change the button.
        actionText = actionButton?.text
        button2 = findViewById(2131231422)
        val layout = findViewById<LottieAnimatorSwipeRefreshLayout>(2131231331)
        swipeRefreshLayout = layout
        // A pull-to-refresh gesture is forwarded to refreshEvent.
        layout?.setOnRefreshListener { refreshEvent.accept(Unit) }
        val toolbar = findViewById<Toolbar>(2131231746)
        if (toolbar != null) {
            toolbar.title = getToolbarTitle()
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton())
        }
    }

    /**
     * The message reads app name, message1, message2, and the dialog has only an OK button. OK
     * requests the permissions with request code 1, so the result arrives in
     * onRequestPermissionsResult with that code; the negative action finishes the screen.
     */
    @Suppress("SameParameterValue")
    protected fun showPermissionRationale(
        message1: String,
        message2: String,
        permission: Array<String>,
    ) {
        val rationaleMessage = "${getString(R.string.app_name)} $message1 $message2"
        showCommonDialog(
            supportFragmentManager,
            CommonDialogModel(
                getString(R.string.app_name),
                rationaleMessage,
                getString(R.string.ok),
                autoDismiss = false
            ),
            object : DialogCallback {
                override fun onNegativeClick() {
                    finish()
                }

                override fun onPositiveClick() {
                    ActivityCompat.requestPermissions(
                        this@BaseActivity, permission,
                        1
                    )
                }
            }
        )
    }

    // While not enabled, the window ignores touch input
    fun setInteractive(isSecure: Boolean) {
        // false sets FLAG_NOT_TOUCHABLE and true clears it, so hideLoading(true) makes the screen
        // touchable again.
        if (!isSecure) window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        else window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    companion object {
        const val ZERO: Int = 0

        /**
         * Flag bits are read inverted: a clear bit 1 makes shouldShowErrors true and a clear bit 2
         * makes autoActivate true. Example: 0 gives both true, 1 gives false and true, and 3 gives
         * both false. The fetch uses the activity's disposeBag, so it ends when that screen is
         * destroyed.
         */
        fun fetchRemoteConfig(
            activity: BaseActivity,
            flags: Int
        ) {
            val shouldShowErrors = (flags and 1) == 0
            val autoActivate = (flags and 2) == 0

            RemoteConfigManager.fetchFromFirebase(
                disposeBag = activity.disposeBag,
                // A Java constructor takes no argument names: (showLoading, owner, forceUpdate).
                callback = LoadingStateAction(
                    shouldShowErrors,
                    activity,
                    autoActivate
                )
            )
        }
    }
}
