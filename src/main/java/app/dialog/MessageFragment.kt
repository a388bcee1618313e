/*
 * Shows a bottom sheet with a title, a message and a title color, all read from the fragment
 * arguments in onCreate and applied to the binding in onViewCreated; the positive button is wired
 * through setThrottledClick to a ResponseHandler.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.base.BaseBottomSheetFragment
import app.core.ActionEventBus
import org.koin.android.ext.android.inject
import app.account.ResponseHandler
import app.ui.binding.ReferralLayoutBinding
import app.util.ButtonTextHelper

class MessageFragment : BaseBottomSheetFragment() {
    val eventBus = inject<ActionEventBus>()
    private lateinit var title: String
    private lateinit var message: String
    private var textColor = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ReferralLayoutBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are required: without them, title and message stay uninitialized when
        // onViewCreated reads them. Absent keys give empty strings and a textColor of 0.
        arguments?.apply {
            title = getString("STRING") ?: ""
            message = getString("STRING2") ?: ""
            textColor = getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as ReferralLayoutBinding).apply {
            titleText.text = title
            messageText.text = message
            // textColor holds a color resource id, resolved to a color through
            // ContextCompat.getColor.
            titleText.setTextColor(ContextCompat.getColor(resourceProvider.context, textColor))

            ButtonTextHelper.setThrottledClick(positiveButton, lifecycleOwner(), ResponseHandler(this@MessageFragment, 7))
        }
    }
}
