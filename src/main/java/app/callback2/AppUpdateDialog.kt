package app.callback2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.ui.binding.CommonDialogBinding
import com.evneren.my4d.R
import com.evneren.my4d.server.response.AppVersionCover

/**
 * The update dialog that BaseActivity.handleAppVersion opens. Its arguments are the force flag
 * under "BOOLEAN" and the version data under "OBJECT". The update button opens the APK link; a
 * forced update has no later button and cannot be cancelled.
 */
class AppUpdateDialog : BaseDialogFragment() {

    private val isForceUpdate: Boolean get() = requireArguments().getBoolean("BOOLEAN")

    @Suppress("DEPRECATION")
    private val version: AppVersionCover? get() = requireArguments().getParcelable("OBJECT")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CommonDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = !isForceUpdate
        val cover = version
        (binding as CommonDialogBinding).apply {
            title.text = getString(R.string.app_update_title)
            message.text = getString(R.string.app_update_message, cover?.latestVer ?: "")
            positiveButton.text = getString(R.string.app_update_now)
            positiveButton.setOnClickListener {
                // The link is opened by whatever handles ACTION_VIEW (a browser or a store).
                val link = cover?.latestApkLink ?: cover?.extraLink
                if (!link.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            negativeButton.text = getString(R.string.app_update_later)
            negativeButton.isVisible = !isForceUpdate
            negativeButton.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    /** The context the dialog's consumers start the installer from. */
    fun dialogContext(): Context = requireContext()

    fun show(manager: FragmentManager) = show(manager, "AppUpdateDialog")
}
