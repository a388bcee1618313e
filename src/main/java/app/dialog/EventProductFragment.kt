package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.account.ActionResponseHandler
import app.account.ResponseHandler2
import app.base.BaseBottomSheetFragment
import app.ui.binding.EventProductBinding
import app.util.ButtonTextHelper
import app.util.ViewUtils
import com.evneren.my4d.server.response.EventProduct
import com.jakewharton.rxrelay3.BehaviorRelay

/** The dispatchers' name for the product sheet. */
typealias WebViewBottomSheet = EventProductFragment

/**
 * Bottom sheet of a home product passed under OBJECT: its logo, a button that opens the product's
 * page and one that opens its demo (shown only when the product has a demo link).
 */
class EventProductFragment : BaseBottomSheetFragment() {
    val eventProduct: BehaviorRelay<EventProduct> = ButtonTextHelper.createBehavior()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        EventProductBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        arguments?.getParcelable<EventProduct>("OBJECT")?.let { eventProduct.accept(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as EventProductBinding).apply {
            val product = eventProduct.value
            logoImageView.setImageURI(product?.logo)
            ViewUtils.setVisible(demoButton, !product?.demoUrl.isNullOrEmpty())
            // The product page (url) and the demo (demoUrl) each open in the web view screen and
            // close the sheet.
            ButtonTextHelper.setThrottledClick(playButton, lifecycleOwner(), ActionResponseHandler(this@EventProductFragment, 9))
            ButtonTextHelper.setThrottledClick(demoButton, lifecycleOwner(), ResponseHandler2(this@EventProductFragment, 9))
        }
    }

    /** The context the sheet's screens are started from. */
    fun requireBaseContext(): Context = requireContext()
}
