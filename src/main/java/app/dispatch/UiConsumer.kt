/*
 * Applies one incoming value to a screen, choosing the update by kind. The fields first and second
 * hold the binding, screen or service that the update needs. Each branch casts first, second and
 * value to the types its kind expects, so a mismatched construction fails on the first accept
 * call. The branches fill a profile, set a country's mobile hint and code, toggle bet row
 * controls, rebuild the banner pager, pulse the live chat view, show version text, show validation
 * errors or an alert, and set a picker title. Kinds 3, 7 and 12, negative kinds and kinds above 13
 * all fall into the last branch.
 */
package app.dispatch

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerAutoScroller
import app.base.FragmentCreatorAdapter
import adapter.BetListView
import app.dispatch.CommonHelper as SharedCallback
import app.home.BannerPageCreator
import app.dialog.BetFragment
import app.home.EmptyBannerPageCreator
import app.callback2.AccountService as ApiClient
import app.main.HistoryDialogListener
import app.main.HistoryFragment
import app.functions.ValueConsumer
import app.ui.binding.GridSlotsBinding
import app.ui.binding.HistoryDetailScreenBinding
import app.ui.binding.clUserInfo
import app.ui.binding.tvDob
import app.ui.binding.tvEmail
import app.ui.binding.tvGender
import app.ui.binding.tvName
import app.ui.binding.tvUserId
import app.ui.binding.tvUsername
import app.ui.binding.LabelBinding
import app.ui.binding.MainScreenBinding
import app.ui.binding.ProviderListBinding
import app.ui.binding.spinnerDialogHeader
import app.ui.binding.bSpinnerDialogTitle
import app.ui.binding.ResetFormBinding
import app.ui.binding.ResetPasswordActivityBinding
import app.ui.binding.SwipeTabPagerBinding
import app.ui.binding.TransferBinding
import app.ui.binding.TripleSpinnerBinding
import app.ui.binding.WalletFormBinding
import app.ui.binding.WithdrawBinding
import app.ui.binding.btnSubmit
import app.ui.binding.vAlertVersionText
import app.callback2.AppUpdateDialog
import app.util.ValidationUtils
import app.util.ViewUtils
import app.util.toNotNullString
import com.evneren.my4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.my4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.my4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.main.model.MainMenuModel
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.HomeCover
import com.evneren.my4d.server.response.User
import com.evneren.my4d.util.ValidateModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale

class UiConsumer(val kind: Int, val first: Any?, val second: Any?) :
    ValueConsumer<Any?> {

    override fun accept(value: Any?) {
        // No branch checks for null. A null value throws at its cast in every branch.
        when (kind) {
            0 -> with((first as HistoryDetailScreenBinding)) {
                val fragment = second as ProfileFragment
                val user: User = (value as User)
                clUserInfo.visibility = View.VISIBLE
                // The relay only receives packageName when it is non-null, so its subscribers
                // never see null.
                user.packageName?.let {
                    fragment.usernameRelay.accept(it)
                }
                tvUserId.text = user.username
                // Capitalises the first letter using the default locale, so "abc" becomes "Abc".
                // When packageName is null, null is passed as the format argument.
                tvUsername.text =
                    fragment.getString(
                        2131821047,
                        user.packageName
                            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
                    )
                // A missing name, email or date of birth shows "-".
                tvName.setTextViewValue(user.name.toNotNullString("-"))
                tvEmail.setTextViewValue(user.email.toNotNullString("-"))
                tvDob.setTextViewValue(user.dob.toNotNullString("-"))
                // Only the exact value "m" picks the first string. Any other non-empty value,
                // including "M", picks the second string. A null or empty gender shows "-".
                tvGender.setTextViewValue(
                    if (user.gender.isNullOrEmpty().not()) {
                        fragment.getString(
                            if (user.gender == "m") 2131820884 else 2131820798,
                        )
                    } else {
                        "-"
                    },
                )
            }

            1 -> with((first as ResetPasswordActivity)) {
                val binding = second as ResetPasswordActivityBinding
                val country = value as Country
                // The hint is formatted with the country's example number. The code and flag are
                // then set together from the same country.
                binding.vForgotPasswordMobileCode.setHint(
                    getString(
                        2131821020,
                        country.exampleMobile,
                    ),
                )
                binding.vForgotPasswordMobileCode.setMobileCode(
                    country.mobileCode,
                    country.flag,
                )
            }

            2 -> with((first as CyraDexActivity)) {
                val binding = second as MainScreenBinding
                val position = value as Int
                (betRvAdapter.currentPage() as BetListView?)?.onPositionSelected(position)
                val betScreen = binding.betScreen
                // Position -1 means nothing is selected. With a selection such as position 0, only
                // cltRowBtn and hLineRow are visible. With -1, only clShowBtn and hLineRow2 are
                // visible.
                setVisibleIf(position != -1, false, betScreen.cltRowBtn)
                betScreen.hLineRow.visibility = ViewUtils.visibilityOf(position != -1, false)
                setVisibleIf(position == -1, false, betScreen.clShowBtn)
                betScreen.hLineRow2.visibility = ViewUtils.visibilityOf(position == -1, false)
            }

            4 -> with((first as SwipeTabPagerBinding)) {
                val fragment = second as BetFragment
                val cover = (value as HomeCover)
                // The progress bar is hidden as soon as a cover arrives, whether or not it has
                // banners.
                pbHomeBanner.visibility = View.GONE
                val banners = cover.banners
                // The tab layout and pager come from the fragment's own binding, not from first.
                // The !! throws if that binding is null.
                val homeBinding = fragment.binding!! as SwipeTabPagerBinding
                val tabLayout: TabLayout = homeBinding.vHomeTabLayout
                val pager: ViewPager2 = homeBinding.vHomeViewPager2
                with(FragmentCreatorAdapter(fragment.childFragmentManager, fragment.lifecycle)) {
                    pager.adapter = this
                    // Each banner gets one page. A null or empty list gets a single empty page, so
                    // the pager always has at least one page.
                    if (banners.isNullOrEmpty().not()) {
                        banners?.forEach {
                            addFragment(BannerPageCreator(it, 0))
                        }
                    } else {
                        addFragment(EmptyBannerPageCreator())
                    }
                    pager.adapter = this
                    // Links each tab to a pager page, with SharedCallback(5) configuring every tab
                    // as it is created.
                    TabLayoutMediator(
                        tabLayout,
                        pager,
                        SharedCallback(5),
                    ).attach()
                }
                // The previous scroller's subscription is disposed before a new scroller may
                // replace it, so repeated covers do not leave an earlier scroller moving the
                // pager.
                fragment.inputSubject?.disposable?.dispose()
                // Auto-scrolling and tabs appear only when there are at least two banners. With
                // one banner, or none, the tabs are hidden and no new scroller is created.
                if ((banners?.size ?: 0) > 1) {
                    fragment.inputSubject = BannerAutoScroller(pager, banners, fragment.utilProvider())
                    tabLayout.visibility = View.VISIBLE
                } else {
                    tabLayout.visibility = View.GONE
                }
            }

            5 -> with((first as MainActivity)) {
                val binding = second as GridSlotsBinding
                val model = value as MainMenuModel
                val liveChatLayout = binding.liveChatLayout
                // Scales from 1.0 to 1.2 around the view's centre over 350 ms. A repeat count of
                // -1 means the animation repeats forever, and REVERSE makes it grow and shrink in
                // turn.
                val animation = (ScaleAnimation(
                    1f,
                    1.2f,
                    1f,
                    1.2f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                )).apply { duration = 350 }.apply { repeatCount = -1 }
                animation.apply { repeatMode = Animation.REVERSE
                interpolator = AccelerateDecelerateInterpolator() }
                // Clearing first makes each new menu model restart the pulse from its beginning.
                liveChatLayout.clearAnimation()
                liveChatLayout.startAnimation(animation)
                showMenuFragment(model)
            }

            6 -> with((first as AppUpdateDialog)) {
                val binding = second as LabelBinding
                // The incoming string is inserted into the formatted version message.
                binding.vAlertVersionText.text =
                    getString(2131820595, value as String)
            }

            // Kind 8 and kinds 9 and 10, plus the last branch, all turn a ValidateModel into error
            // text on the submit button. They differ only in where the Context comes from.
            8 -> with((first as TransferBinding)) {
                val activity = second as TransferActivity
                val model = value as ValidateModel
                btnSubmit.setError(ValidationUtils.toErrorText(activity, model))
            }

            9 -> with((first as WithdrawBinding)) {
                val activity = second as WithdrawActivity
                val model = value as ValidateModel
                btnSubmit.setError(ValidationUtils.toErrorText(activity, model))
            }

            10 -> with((first as WalletFormBinding)) {
                val client = second as ApiClient
                val model = value as ValidateModel
                // No activity is held here, so the client's hostContext supplies the context for
                // resolving the text.
                btnSubmit.setError(ValidationUtils.toErrorText(client.hostContext(), model))
            }

            11 -> with((first as HistoryFragment)) {
                val binding = second as ResetFormBinding
                val message = value as String
                // The listener receives both the form binding and the fragment, so the dialog's
                // action can reach each of them.
                ViewUtils.showAlert(
                    requireActivityContext(),
                    message,
                    HistoryDialogListener(binding, this),
                    false,
                )
            }

            13 -> with((first as ProviderListBinding)) {
                val activity = second as SpinnerProviderPickerActivity
                val titleRes = value as Int
                // Here value is a string resource id, resolved through the activity.
                spinnerDialogHeader.bSpinnerDialogTitle.setTitle(activity.getString(titleRes))
            }

            else -> with((first as TripleSpinnerBinding)) {
                // This is the catch-all branch for every kind not matched above.
                val activity = second as ChangePasswordActivity
                val model = value as ValidateModel
                btnSubmit.setError(
                    ValidationUtils.toErrorText(activity, model),
                )
            }
        }
    }
}
