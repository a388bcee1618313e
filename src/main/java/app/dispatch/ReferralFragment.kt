/*
 * Runs the referral screen. It inflates its binding and gives the view model an Input made of two
 * button click streams and a tab-visibility stream. It then observes the view model's toast,
 * dialog and referral-data outputs. Toast strings go to UiEventConsumer case 0, which copies a
 * non-empty link to the clipboard or shows a not-found message.
 */
package app.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.account.ReferralViewModel
import app.base.BaseFragment
import app.ui.binding.ReferralViewBinding
import app.util.btnSingleClicks
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createPublishSubject
import util.DisplayUtil

class ReferralFragment : BaseFragment() {
    private val viewModel: ReferralViewModel by viewModel()
    /** Each time the page becomes the visible tab. */
    private val menuVisibleRelay = createPublishSubject<Unit>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = ReferralViewBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        // The cast holds because createBinding is where this screen's binding is made, and it has
        // been made by the time onViewCreated runs.
        val inputBinding = binding!! as ReferralViewBinding
        viewModel.setupInput(object : ReferralViewModel.Input {
            override fun baseInput() = createBaseInput()
            override fun menuVisible() = menuVisibleRelay
            // Both buttons pass 500L to btnSingleClicks, so the view model gets these streams
            // rather than raw clicks.
            override fun copyClick() = inputBinding.copyButton.btnSingleClicks(500L)
            override fun shareClick() = inputBinding.shareImageView.btnSingleClicks(500L)
        })
        viewModel.apply {
            observe(toastMessage, UiEventConsumer(this@ReferralFragment, 0))
            observe(dialogMessage, ResultHandler(this@ReferralFragment, 1))
        }
        val outputBinding = binding!! as ReferralViewBinding
        // The same binding is handed to DispatchHandler so that referral data can be drawn into
        // these views.
        observe(viewModel.referralData, DispatchHandler(1, outputBinding, this))
    }

    /** Sizes on this screen: toPixels converts dp, e.g. the QR code's margin. */
    fun dimensions(): Dimensions = Dimensions()

    inner class Dimensions {
        fun toPixels(dp: Float): Int = DisplayUtil.dpToPx(requireContext(), dp)
    }

    /**
     * A false value emits nothing, so the view model learns only when the tab is shown, never when
     * it is hidden.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            menuVisibleRelay.onNext(Unit)
        }
    }
}
