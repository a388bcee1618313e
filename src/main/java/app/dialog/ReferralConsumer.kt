/*
 * Kind 0 opens a BaseWebViewModel's URL in BaseWebViewActivity. If the URL is null or empty, it
 * posts an invalid-error message on the fragment's HomeViewModel instead. Kind 1 shows a
 * PartnershipFragment dialog for a list value. Any other kind ignores the value and starts
 * MyReferralActivity.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import app.functions.ValueConsumer
import app.util.ViewUtils
import com.evneren.my4d.R
import com.evneren.my4d.base.BaseWebViewActivity
import com.evneren.my4d.base.BaseWebViewModel
import com.evneren.my4d.module.account.ui.activity.MyReferralActivity
import home.HomeViewModel

class ReferralConsumer(@JvmField val fragment: BetFragment, @JvmField val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val bottomDialogWebViewModel = value as BaseWebViewModel
                // The "!= true" test passes only for a URL of at least one character. For example,
                // both null and "" take the else branch.
                if (bottomDialogWebViewModel.url.isNullOrEmpty() != true) {
                    val intent = Intent(fragment.requireContext(), BaseWebViewActivity::class.java).apply {
                        val url = bottomDialogWebViewModel.url
                        putExtra("URL", url)
                        // TITLE_ID is copied from the model unchanged, next to the URL under
                        // "URL".
                        putExtra("TITLE_ID", bottomDialogWebViewModel.titleId)
                    }
                    fragment.startActivity(intent)
                } else {
                    val viewModel: HomeViewModel = fragment.viewModel
                    // The error goes out through the view model's messageEvent rather than a
                    // dialog, so it is shown by whatever observes that event.
                    viewModel.messageEvent.call(fragment.getString(R.string.invalid_error_message))
                }
            }
            1 -> {
                // Only the ArrayList type is checked here. Elements of any type pass.
                val partnershipList = value as ArrayList<*>
                PartnershipFragment().apply {
                    val args = Bundle().apply {
                        // The list is stored with putSerializable. ArrayList is Serializable, but
                        // the elements must be too when the Bundle is written.
                        putSerializable("LIST", partnershipList)
                    }
                    this.arguments = args
                    ViewUtils.showDialogFragment(this, fragment.childFragmentManager)
                }
            }
            else -> {
                val intent = Intent(fragment.requireContext(), MyReferralActivity::class.java)
                fragment.startActivity(intent)
            }
        }
    }
}
