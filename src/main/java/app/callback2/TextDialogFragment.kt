package app.callback2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.ui.binding.ReferralLayoutBinding
import util.fromHtml

/**
 * A dialog that shows one text, given under "STRING" (HTML, as the server's promotion texts come);
 * its button closes it. The promotions screen opens it through app.dispatch.ResultConsumer kind 27.
 */
class TextDialogFragment : BaseDialogFragment() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ReferralLayoutBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ReferralLayoutBinding).apply {
            titleText.isVisible = false
            messageText.text = requireArguments().getString("STRING").orEmpty().fromHtml()
            positiveButton.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    fun showDialog(manager: FragmentManager) = show(manager, "TextDialogFragment")
}
