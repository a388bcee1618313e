package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBottomSheetFragment
import app.core.SessionManager
import app.ui.binding.CommonDialogBinding
import app.util.ViewUtils
import com.evneren.my4d.R
import org.koin.android.ext.android.inject

/**
 * Sheet with the whole of the home tab's scrolling message (the CMS data's scrollingMessage),
 * closed by its button.
 */
class InfoDialogFragment : BaseBottomSheetFragment() {
    private val sessionManager: SessionManager by inject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CommonDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as CommonDialogBinding).apply {
            title.setText(R.string.home_info_title)
            message.text = sessionManager.getCmsData()?.scrollingMessage.orEmpty()
            positiveButton.setText(R.string.done)
            ViewUtils.setVisible(icon, false)
            ViewUtils.setVisible(negativeButton, false)
            positiveButton.setOnClickListener { dismiss() }
        }
    }
}
