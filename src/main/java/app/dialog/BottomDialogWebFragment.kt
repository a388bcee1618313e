package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import app.account.ResponseHandler2
import app.base.BaseBottomSheetFragment
import app.core.SessionManager
import app.ui.binding.BottomDialogWebBinding
import app.util.ButtonTextHelper
import app.util.ViewUtils
import com.evneren.my4d.base.BottomDialogWebViewModel
import org.koin.android.ext.android.inject

/** The dispatchers' name for the web sheet (the daily check-in and demo pages). */
typealias DemoBottomSheet = BottomDialogWebFragment

/**
 * Bottom sheet showing the page of the BottomDialogWebViewModel passed under OBJECT, at the height
 * fraction passed under INT. The daily check-in page also shows the "don't show again today" box,
 * which DailyCheckInListener stores.
 */
class BottomDialogWebFragment : BaseBottomSheetFragment() {
    val sessionManager: Lazy<SessionManager> = inject()
    private var model: BottomDialogWebViewModel? = null
    private var heightRatio = 1.0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        BottomDialogWebBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            @Suppress("DEPRECATION")
            model = getParcelable("OBJECT")
            heightRatio = getDouble("INT", 1.0)
        }
    }

    override fun onStart() {
        super.onStart()
        ViewUtils.adjustLayout(this, (heightRatio * 100).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as BottomDialogWebBinding).apply {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = WebViewClient()
            webView.loadUrl(model?.url.orEmpty())

            ViewUtils.setVisible(checkInCheckBox, model?.isDailyCheckIn == true)
            checkInCheckBox.setOnCheckedChangeListener(DailyCheckInListener(this@BottomDialogWebFragment))
            ButtonTextHelper.setThrottledClick(closeImageView, lifecycleOwner(), ResponseHandler2(this@BottomDialogWebFragment, 10))
        }
    }
}
