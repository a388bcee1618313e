/*
 * Routes one emitted value to a UI or view-model action, where the pair of a target object and an
 * integer kind, fixed at construction, decides what happens. Each call to accept casts the stored
 * target and the incoming value to the types its kind expects, then does one step: it pushes into
 * a relay, shows a dialog, starts an activity, updates a view or an adapter, or requests a
 * permission. Instances keep no state beyond the target and kind, so one instance serves one
 * subscription, and the creator must pair each kind with the matching target type.
 */
package app.dispatch

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.account.BonusCommissionViewModel
import app.account.ChangePasswordViewModel
import app.account.CustomAppNameViewModel
import app.account.ProfileViewModel
import app.account.ReferralUserViewModel
import app.account.RenameUsernameViewModel
import app.auth2.ResetPasswordViewModel
import app.auth2.SocialRegisterViewModel
import app.base.AnnouncementCallback
import app.bet.CyraDexViewModel
import app.bet.BetTwoViewModel
import app.callback2.TextDialogFragment
import app.commission.BonusCommissionAdapter
import app.util.show
import adapter.ContactUsListAdapter
import app.core.ActionType
import app.core.findSelectedCountry
import app.dialog.PartnershipFragment
import app.dialog.RandomImageDialogFragment
import app.extensions.isNumeric
import app.util.show as showDialog
import app.extensions.visibilityOf
import app.adapter.RandomImageAdapter as ImageAdapter
import app.model.SpinnerType
import app.functions.ValueConsumer
import app.ui.binding.ActionPanelBinding
import app.ui.binding.MainScreenBinding
import app.ui.binding.SettingBinding
import app.ui.binding.SliderPanelBinding
import app.ui.binding.SplashBinding
import auth.social.SocialLoginFragment
import auth.social.SocialRegisterDialog
import home.HomePartnershipViewModel
import com.evneren.my4d.R
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.account.ui.activity.EditProfileActivity
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.main.ui.activity.BlogActivity
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.PromotionActivity
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.Partnership
import com.evneren.my4d.server.response.User
import com.evneren.my4d.server.response.UserCover
import com.evneren.my4d.server.response.UserList
import app.ui.binding.firstLayout
import app.ui.binding.secondLayout
import app.ui.binding.label
import app.ui.binding.contentBinding

// Shared consumer: "kind" selects which handler receives the emitted value for "target".
class ResultConsumer(val target: Any, val kind: Int) : ValueConsumer<Any?> {
    /**
     * Handles one value by branching on kind, and every branch returns right after its single
     * action. Any kind outside 0 to 27 falls through to the SettingBinding branch, so an unmatched
     * kind fails there on the cast rather than being ignored. A target or value of the wrong type
     * for its kind throws ClassCastException at the cast.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val t = target as BonusCommissionFragment
                val v = value as Boolean
                (t.adapter.value as BonusCommissionAdapter?)?.let { ann: AnnouncementCallback -> ann.loading = v }
                return
            }
            1 -> {
                val t = target as ReferralFragment2
                val v = value as UserList
                val dialog = UserDialogFragment()
                // The list entry travels to the dialog inside its arguments Bundle under the
                // "OBJECT" key, so the dialog must read it back under that same key.
                dialog.arguments = Bundle().apply {
                    putParcelable("OBJECT", v)
                }
                // The child fragment manager ties the dialog to this fragment's lifecycle rather
                // than to the activity.
                dialog.showDialog(t.childFragmentManager)
                return
            }
            2 -> {
                val t = target as ProfileFragment
                val v = value as User
                t.startActivity(Intent(t.requireContext(), EditProfileActivity::class.java).apply { putExtra("OBJECT", v) })
                return
            }
            3 -> {
                val t = target as BonusCommissionViewModel
                val v = value as Unit
                // Loading is raised before the fetch starts, so observers see the loading state
                // first; this kind does the same in branch 6 for the user list.
                t.loadingRelay.accept(true)
                t.fetchCommissions()
                return
            }
            4 -> {
                val t = target as ChangePasswordViewModel
                val v = value as Boolean
                // The confirmation text is read only when the flag is true; when it is false, conf
                // stays null and the first branch below cannot match.
                val conf = t.confirmPassword.let { if (v) it.value() else null }
                // Example: with the flag true and the confirmation "1234", isNumeric passes, so
                // this branch is skipped and the equality test below decides.
                if (v && conf != null && !conf.isNumeric()) {
                    t.confirmPasswordValidation.show(R.string.common_incorrect_password, false, null)
                } else if (!v || t.confirmPassword.value() == t.newPassword.value()) {
                    t.confirmPasswordValidation.show(R.string.common_validate_error, v, null)
                } else {
                    // Reached only when the flag is true, the confirmation is numeric or null, and
                    // it differs from the new password.
                    t.confirmPasswordValidation.show(R.string.common_password_not_match, false, null)
                }
                return
            }
            5 -> {
                val t = target as CustomAppNameViewModel
                val v = value as Int
                // The index is stored before the refresh event fires, so listeners that react to
                // the refresh read the new selection.
                t.selectedIndex.accept(v)
                t.refreshEvent.accept(Unit)
                return
            }
            6 -> {
                val t = target as ReferralUserViewModel
                val v = value as Unit
                t.loadingRelay.accept(true)
                t.fetchUserList()
                return
            }
            7 -> {
                val t = target as ProfileViewModel
                val v = value as Unit
                (t.userData.value()?.let { user: User -> user.username })?.let { name: String -> t.updateMessage.accept(name) }
                return
            }
            8 -> {
                val t = target as RenameUsernameViewModel
                val v = value as String
                t.usernameInput.accept(v)
                return
            }
            9 -> {
                val t = target as RegisterActivity
                val v = value as SocialRegisterModel
                val fragment = SocialRegisterDialog()
                fragment.arguments = Bundle().apply {
                    putParcelable("OBJECT", v)
                }
                fragment.showDialog(t.supportFragmentManager)
                return
            }
            10 -> {
                val t = target as SplashScreenActivity
                val v = value as Unit
                // The notification permission is checked only on Android 13 (TIRAMISU) and later;
                // on older versions the flow always continues at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(t, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                        // Request code 1 is what the activity's permission result callback will
                        // receive. Returning here means continueRelay does not fire on this call,
                        // so moving past the splash after the user answers depends on that
                        // callback.
                        ActivityCompat.requestPermissions(t, permissions, 1)
                        return
                    }
                }
                // Reached when the device is below Android 13 or the permission is already
                // granted.
                t.continueRelay.accept(Unit)
                return
            }
            11 -> {
                val t = target as SplashBinding
                val v = value as String
                t.label.text = v
                return
            }
            12 -> {
                val t = target as SocialLoginFragment
                val v = value as Unit
                t.startActivity(Intent(t.requireContext(), MainActivity::class.java))
                // The hosting activity is finished after MainActivity starts, so pressing back
                // does not return to the login screen.
                t.requireActivity().finish()
                return
            }
            13 -> {
                val t = target as SocialRegisterDialog
                val v = value as UserCover
                t.startActivity(Intent(t.context, VerifyMobileActivity::class.java))
                return
            }
            14 -> {
                val t = target as ResetPasswordViewModel
                val v = value as Unit
                val items = ArrayList<SpinnerModelListData>()
                ((t.sessionManager.masterData?.countryList) as List<Country?>?)?.forEach { country: Country? ->
                    items.add(SpinnerModelListData(label = country?.mobileCode, imageUrl = country?.flag))
                }
                // The picker model goes out through the relay rather than opening a screen here;
                // kind 17 shows how such a model is turned into a SpinnerPickerActivity launch.
                t.countryPickerRelay.accept(SpinnerModel(title = R.string.common_country_code, type = SpinnerType.COUNTRY_CODE, items = items))
                return
            }
            15 -> {
                val t = target as SocialRegisterViewModel
                val v = value as Unit
                // The selected country is pushed only when the session lookup finds one.
                t.sessionManager.findSelectedCountry()?.let { cd -> t.selectedCountry.accept(cd) }
                return
            }
            16 -> {
                val t = target as MainScreenBinding
                val v = value as Unit
                t.detailBinding.contentBinding.visibility = View.GONE
                return
            }
            17 -> {
                val t = target as CyraDexActivity
                val v = value as SpinnerModel
                t.startActivity(Intent(t.context(), SpinnerPickerActivity::class.java).apply { putExtra("OBJECT", v) })
                return
            }
            18 -> {
                val t = target as ActionPanelBinding
                val v = value as String
                t.label.text = v
                return
            }
            19 -> {
                val t = target as CyraDexViewModel
                val v = value as Int
                // The edited number is published app-wide under the "INT" extra before the local
                // unit subject fires, so subscribers to the event manager get it first.
                t.eventSubscribeManager.publish(ActionEvent(ActionType.BET_ONE_EDIT_NUMBER, Intent().apply {
                    putExtra("INT", v)
                }))
                t.unitSubject.accept(Unit)
                return
            }
            20 -> {
                val t = target as BetTwoViewModel
                val v = value as String
                t.textSubject.accept(v)
                return
            }
            21 -> {
                val t = target as PartnershipFragment
                val v = value as String
                // The string is parsed as a URI and opened with ACTION_VIEW, so the system picks
                // the app that handles it; a value no app can handle is not caught here.
                t.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(v)))
                return
            }
            22 -> {
                val t = target as RandomImageDialogFragment
                val v = value as ArrayList<Any?>
                (t.adapter.value() as ImageAdapter?)?.let { ann -> ann.submitList(v) }
                return
            }
            23 -> {
                val t = target as HomePartnershipViewModel
                val v = value as Int
                val items = t.partnerships.value() as ArrayList<Partnership>?
                val url = items?.let { list -> list.getOrNull(v)?.let { p -> p.linkUrl } }
                // A null list, a bad index and an empty link URL all end in the same error
                // message.
                if (url.isNullOrEmpty()) {
                    t.messageEvent.accept("Unexpected error")
                } else {
                    t.partnershipUrl.accept(url)
                }
                return
            }
            24 -> {
                val t = target as BlogActivity
                val v = value as Int
                // The second argument false is passed to showPage together with the page index.
                t.binding.contentBinding.pager.showPage(v, false)
                return
            }
            25 -> {
                val t = target as SliderPanelBinding
                val v = value as Float
                t.firstSlider.value = v
                return
            }
            26 -> {
                val t = target as ContactUsActivity
                val v = value as ArrayList<Any?>
                (t.adapter.value() as ContactUsListAdapter?)?.let { ann: AnnouncementCallback -> ann.submitList(v) }
                return
            }
            27 -> {
                val t = target as PromotionActivity
                val v = value as String
                val fragment = TextDialogFragment()
                fragment.arguments = Bundle().apply {
                    putString("STRING", v)
                }
                fragment.showDialog(t.supportFragmentManager)
                return
            }
            else -> {
                val t = target as SettingBinding
                val v = value as Boolean
                // Both layouts receive the same visibility, derived from the one Boolean, so they
                // always show or hide together.
                t.firstLayout.visibility = v.visibilityOf(false)
                t.secondLayout.visibility = v.visibilityOf(false)
                return
            }
        }
    }
}
