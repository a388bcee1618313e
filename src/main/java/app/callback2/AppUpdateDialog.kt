package app.callback2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.callback.MultiCallback
import app.handler2.AppUpdateViewModel
import app.util.ButtonTextHelper
import app.ui.binding.CommonDialogBinding
import com.evneren.my4d.R
import com.evneren.my4d.server.response.AppVersionCover
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The update dialog that BaseActivity.handleAppVersion opens. Its arguments are the force flag
 * under "BOOLEAN" and the version data under "OBJECT". The update button downloads the APK through
 * AppUpdateViewModel and hands it to the package installer; a forced update has no later button and
 * cannot be cancelled.
 */
class AppUpdateDialog : BaseDialogFragment() {

    private val viewModel: AppUpdateViewModel by viewModel()

    private val isForceUpdate: Boolean get() = requireArguments().getBoolean("BOOLEAN")

    @Suppress("DEPRECATION")
    private val version: AppVersionCover? get() = requireArguments().getParcelable("OBJECT")

    override val screenName: String get() = viewModel.screenName

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CommonDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = !isForceUpdate
        bindViewModel(viewModel)
        (binding as CommonDialogBinding).apply {
            title.text = getString(R.string.app_update_title)
            positiveButton.text = getString(R.string.app_update_now)
            negativeButton.text = getString(R.string.app_update_later)
            negativeButton.isVisible = !isForceUpdate
            observe(viewModel.versionText) { message.text = getString(R.string.app_update_message, it) }
            observe(viewModel.messageId) { message.text = getString(it) }
            observe(viewModel.errorResId) { message.text = getString(it) }
            observe(viewModel.downloadedFile, DismissOrInstallConsumer(this@AppUpdateDialog, 1))
            observe(viewModel.downloadManager, DismissOrInstallConsumer(this@AppUpdateDialog, 0))
            viewModel.subscribe(ButtonTextHelper.throttleClicks(positiveButton, 500L), DispatchCallback(viewModel, 2))
            viewModel.subscribe(ButtonTextHelper.throttleClicks(negativeButton, 500L), MultiCallback(viewModel, 4))
        }
        version?.let { CallbackDispatcher(viewModel, 2).accept(it) }
    }

    /** The context the dialog's consumers start the installer from. */
    fun dialogContext(): Context = requireContext()

    fun show(manager: FragmentManager) = show(manager, "AppUpdateDialog")
}
