/*
 * Acts as a single value callback that switches on id to run one of several UI updates, with first
 * and second holding the view binding and screen object each branch casts them to. The id fixes
 * the expected types of first, second and the value passed to accept; a mismatch throws
 * ClassCastException at the casts. Most branches update views directly, but branch 3 hands its
 * work to the UI thread, and any id above 6 falls through to the profile input validation branch.
 */
package app.auth

import android.graphics.PorterDuff
import com.evneren.my4d.R
import com.evneren.my4d.module.account.ui.activity.EditProfileActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.main.model.MainMenuModel
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.util.ValidateModel
import app.dialog.BetFragment
import app.dialog.DismissibleDialog
import app.dialog.onIndexChanged
import app.dialog.DispatchRunnable
import app.callback2.AccountService
import app.base.AnnouncementCallback
import adapter.BetListSink
import app.dispatch.CommonHelper
import app.ui.binding.VerifyMobileBinding
import app.ui.binding.TabPagerScreenBinding as ViewBinding
import app.ui.binding.ModelBinding
import app.ui.binding.SwipeTabPagerBinding
import app.ui.binding.BetFormBinding2
import app.ui.binding.mobileEditText
import app.ui.binding.iconImageView
import app.ui.binding.titleTextView
import app.ui.binding.dividerView
import app.ui.binding.viewPager
import app.ui.binding.contentLayout
import app.ui.binding.inputEditText
import auth.social.SocialLoginFragment
import app.ui.binding.GridSlotsBinding
import app.ui.binding.RecyclerCardScreenBinding
import app.ui.binding.MultiSpinnerBinding
import app.functions.ValueConsumer
import app.util.ViewUtils
import app.util.ValidationUtils
import java.util.ArrayList

class ObserverDispatcher(
    val id: Int,
    val first: Any,
    val second: Any
) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (id) {
            0 -> {
                val binding = first as VerifyMobileBinding
                val activity = second as VerifyMobileActivity
                val otpToken = value as String
                val rp = activity.resourceProvider()
                // The token's emptiness goes to chooseText with the default label and the token
                // itself, and the extra button is enabled only while the token is empty.
                val hasToken = otpToken.isEmpty()
                val defaultLabel = activity.getString(R.string.resend_otp_code)
                binding.otpEditText.setExtraButtonLabel(
                    rp.chooseText(
                        defaultLabel,
                        otpToken,
                        hasToken
                    )
                )
                binding.otpEditText.setExtraButtonEnable(otpToken.isEmpty())
            }

            1 -> {
                val fragment = first as SocialLoginFragment
                val binding = second as BetFormBinding2
                val country = value as Country
                // 2131821020: hint text filled with the country's example mobile number
                val placeholder =
                    fragment.getString(2131821020, country.exampleMobile)
                binding.mobileEditText.setHint(placeholder)
                binding.mobileEditText.setCountryCode(country.mobileCode, country.flag)
            }

            2 -> {
                val dialog = first as DismissibleDialog
                val binding = second as ViewBinding
                val index = value as Int
                // The index is posted first and then read back from indexSubject with !!, so the
                // pager moves to the subject's current value; the false argument turns off the
                // scroll animation.
                dialog.indexSubject.post(index)
                // A null view model skips the index notification; a non-null value of another type
                // throws.
                val viewModel = dialog.viewModel.getValue() as AnnouncementCallback?
                viewModel?.onIndexChanged(index)
                // Only one page on each side of the current page is kept alive off screen.
                binding.viewPager.setOffscreenPageLimit(1)
                binding.viewPager.setCurrentItem(dialog.indexSubject.getValue()!!, false)
            }

            3 -> {
                val fragment = first as BetFragment
                val binding = second as SwipeTabPagerBinding
                val token = value as String
                val activity = fragment.getActivity()
                // When the fragment is detached getActivity returns null and the update is
                // dropped; otherwise it runs on the main thread through DispatchRunnable kind 0.
                activity?.runOnUiThread(DispatchRunnable(0, binding, token))
            }

            4 -> {
                val binding = first as GridSlotsBinding
                val activity = second as MainActivity
                val item = value as MainMenuModel
                // SRC_IN tints the icon's opaque pixels with iconColor while keeping its shape.
                binding.iconImageView.setColorFilter(item.iconColor, PorterDuff.Mode.SRC_IN)
                binding.titleTextView.setTextColor(item.textColor)
                val vis = ViewUtils.toVisibility(item.showDivider, true)
                binding.dividerView.setVisibility(vis)
                activity.showMenuFragment(item)
            }

            5 -> {
                val binding = first as ModelBinding
                val fragment = second as AccountService
                val phone = value as String
                val defaultLabel = fragment.getString(R.string.current_phone_number_s, phone)
                binding.phoneTextView.setText(defaultLabel)
            }

            6 -> {
                val binding = first as RecyclerCardScreenBinding
                val activity = second as OrderDetailActivity
                val list = value as ArrayList<*>
                val contentLayout = binding.contentLayout
                // For an empty list listNotEmpty is false and goes to setVisibleIf for
                // contentLayout; the list is still submitted whenever an adapter exists.
                val listNotEmpty = list.size > 0
                CommonHelper.setVisibleIf(listNotEmpty, false, contentLayout)
                // If adapterSubject holds no adapter yet, the list is skipped.
                val adapter = activity.adapterSubject.value as BetListSink?
                adapter?.submitList(list)
            }

            else -> {
                val binding = first as MultiSpinnerBinding
                val activity = second as EditProfileActivity
                val validationModel = value as ValidateModel
                // The validation result for the given model is shown on the input field itself.
                val result = ValidationUtils.validate(activity, validationModel)
                binding.inputEditText.showValidation(result)
            }
        }
    }
}
