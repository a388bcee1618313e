/*
 * Routes callbacks from many screens, view models and view bindings through one class. Each
 * instance pairs a target object with an integer tag, and when a value arrives the tag picks a
 * branch that casts both the target and the value to the types that branch expects. The same
 * object also serves as a task completion listener, where the target must be the social
 * registration view model. Branches push the value into a relay on the target, update an adapter
 * or a view, or start an activity or dialog and then close the current screen. Tag and target must
 * be chosen together when an instance is built, because a mismatch only surfaces as a
 * ClassCastException when the callback fires.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.account.ChangePasswordViewModel
import app.account.EditProfileViewModel
import app.account.ProfileViewModel
import app.account.ReferralUserDetailViewModel
import app.account.ReferralUserViewModel
import app.auth2.ErrorHandler
import app.auth2.MasterDataHandler
import app.auth2.ResponseHandler
import app.auth2.SocialRegisterViewModel
import app.auth2.SplashViewModel
import app.base.LoadState
import app.base.BaseViewModel.Companion as UniqueTag
import app.bet.CyraDexViewModel
import app.bet.BetThreeViewModel
import app.commission.BonusCommissionAdapter
import app.adapter.CountryAdapter
import app.dialog.RandomImageDialogFragment
import app.network.ApiClient
import app.referral.ValidateScreen
import app.functions.ValueConsumer
import app.service.SplashApi
import app.ui.binding.LabelBinding
import app.ui.binding.content
import app.ui.binding.empty
import app.ui.binding.loading
import app.ui.binding.retry
import app.ui.binding.MainScreenBinding
import app.ui.binding.NumberEntryFormBinding
import app.ui.binding.SliderPanelBinding
import util.DateFormatter as DateUtils
import app.util.ViewUtils
import app.util.ValidationHelper
import auth.social.SocialLoginFragment
import auth.social.SocialRegisterDialog
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.evneren.my4d.module.authenticate.ui.activity.CountrySelectionActivity
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.my4d.module.main.model.FontDisplaySizeModel
import com.evneren.my4d.module.main.ui.activity.BlogActivity
import com.evneren.my4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.server.response.BetCover
import com.evneren.my4d.server.response.BetTwoData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import home.HotRandomViewModel
import home.HomeAnnouncementViewModel
import java.util.Calendar

// Shared callback; [tag] selects which action this instance performs on [target].
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : ValueConsumer<Any>, OnCompleteListener<String> {

    /**
     * Dispatches on tag alone. The value is cast only in branches that use it, so branches such as
     * 4, 5, 6 and 20 ignore it and accept any value.
     */
    override fun accept(everything: Any) {
        when (this.tag) {
            0 -> {
                // Tag 0 expects a BonusCommissionFragment whose adapter holder may be empty; the
                // ?. call below skips the update instead of failing when no adapter is set.
                val myTarget: BonusCommissionFragment = this.target as BonusCommissionFragment
                // Cast to a star-projected list, so element types are not checked here and
                // setUpdate receives whatever the list holds.
                val adminLevelList = everything as ArrayList<*>

                val adapter = myTarget.adapter.value as BonusCommissionAdapter?

                adapter?.setUpdate(adminLevelList)
            }

            1 -> {
                val myTarget: UserDialogFragment = this.target as UserDialogFragment
                val id_info = everything as String

                // The id string reaches the new screen under the "STRING" argument key.
                val confirmAccessQrFragment: ValidateScreen = ValidateScreen()
                val bundle = Bundle()
                bundle.putString("STRING", id_info)
                confirmAccessQrFragment.setArguments(bundle)
                // Shown through the parent's fragment manager because this dialog is dismissed on
                // the next step, and a dialog attached to its child manager would be removed along
                // with it.
                ViewUtils.showDialog(
                    confirmAccessQrFragment,
                    myTarget.getParentFragmentManager()
                )
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state, at the cost of that change not being kept in the saved state.
                myTarget.dismissAllowingStateLoss()
            }

            2 -> {
                val myTarget: ChangePasswordViewModel = this.target as ChangePasswordViewModel
                val it = everything as Boolean

                // Passes the boolean outcome and the view model's currentPasswordValidation holder
                // to ValidationHelper; the numeric constant and the other arguments are
                // interpreted only by that helper.
                ValidationHelper.validate(2131821010, it, null, 2, myTarget.currentPasswordValidation)
            }

            3 -> {
                val myTarget: EditProfileViewModel = this.target as EditProfileViewModel
                val it = everything as String

                // The value is already a String, so toString returns it unchanged and the text is
                // emitted as received, without parsing.
                myTarget.dob.emit(it.toString())
            }

            4 -> {
                val myTarget: ReferralUserViewModel = this.target as ReferralUserViewModel

                // Emits false on refreshRelay before the fetch starts, so its observers get that
                // value ahead of the new request.
                myTarget.refreshRelay.emit(false)

                myTarget.fetchUserList()
            }

            5 -> {
                val myTarget: ProfileViewModel = this.target as ProfileViewModel

                myTarget.refreshEvent.emit(Unit)
            }

            6 -> {
                val myTarget: ReferralUserDetailViewModel = this.target as ReferralUserDetailViewModel

                // Reads the relay's current value instead of the incoming one. If no user detail
                // is loaded yet, or it has no userId, nothing is emitted.
                val userModel = myTarget.userDetail.currentValue()

                if (userModel != null) {
                    val userId = userModel.userId
                    if (userId != null) {
                        myTarget.detailDialog.emit(userId)
                    }
                }
            }

            7 -> {
                val myTarget: CountrySelectionActivity = this.target as CountrySelectionActivity
                val countryInfoList = everything as ArrayList<*>

                // Same pattern as tag 0: a missing adapter means the country list is dropped
                // without error.
                val adapter = myTarget.countryAdapter.currentValue() as CountryAdapter?

                adapter?.setUpdate(countryInfoList)
            }

            8 -> {
                val myTarget: CustomSplashScreenActivity = this.target as CustomSplashScreenActivity

                // CLEAR_TASK with NEW_TASK replaces the whole task with the country selection
                // screen, so back navigation cannot return to the splash.
                myTarget.startActivity(
                    Intent(myTarget.getActivityContext(), CountrySelectionActivity::class.java)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                )
            }

            9 -> {
                val myTarget: NumberEntryFormBinding = this.target as NumberEntryFormBinding
                val it = everything as String

                // Puts the received text in front of the fifth input field as its prefix label.
                myTarget.fifthInput.setOtpPrefixLabel(it)
            }

            10 -> {
                val myTarget: RegisterActivity = this.target as RegisterActivity
                val it = everything as String

                // The string is parsed as a URI and opened with a generic view intent, so the
                // system picks an app for its scheme. If none exists, startActivity throws
                // ActivityNotFoundException, which this branch does not catch.
                myTarget.startActivity(
                    Intent(
                        "android.intent.action.VIEW", Uri.parse(it)
                    )
                )
            }

            11 -> {
                val myTarget: SplashScreenActivity = this.target as SplashScreenActivity

                // Also clears the task, and adds true under the "BOOLEAN" extra key for the
                // registration screen to read.
                myTarget.startActivity(
                    Intent(myTarget.getActivityContext(), RegisterActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                        .putExtra("BOOLEAN", true)
                )
            }

            12 -> {
                val myTarget: VerifyMobileActivity = this.target as VerifyMobileActivity
                val it = everything as String

                // Same URI view launch as tag 10, here from the mobile verification screen.
                myTarget.startActivity(
                    Intent(
                        "android.intent.action.VIEW", Uri.parse(it)
                    )
                )
            }

            13 -> {
                val myTarget: SocialLoginFragment = this.target as SocialLoginFragment
                val socialRegisterModel = everything as SocialRegisterModel

                // The model must be Parcelable to go through putParcelable; it travels under the
                // "OBJECT" key.
                SocialRegisterDialog().apply {
                    arguments = Bundle().apply { putParcelable("OBJECT", socialRegisterModel) }
                }.run {
                    // Shown with the child fragment manager, so the dialog belongs to the login
                    // fragment and is removed with it.
                    ViewUtils.showDialog(this, myTarget.getChildFragmentManager())
                }
            }

            15 -> {
                val myTarget: SplashViewModel = this.target as SplashViewModel
                val it = everything as ActionEvent
                // Switches on the enum position of the event's action rather than the constant
                // itself, so reordering that enum changes which actions reach these branches.
                // Ordinals not listed do nothing.
                when (it.action.ordinal) {
                    3, 11 -> {
                        // A fresh tag is generated per request and given both to ApiClient.create
                        // and to callApi, so the built service and the call share one identifier.
                        val uniqueTag = UniqueTag.generate()
                        // Ordinals 3 and 11 both fetch master data without first emitting a
                        // loading state; their handlers are built with selector 0.
                        myTarget.callApi(
                            ApiClient.create(SplashApi::class.java, uniqueTag, 60L).getMasterData(),
                            MasterDataHandler(myTarget, 0),
                            ErrorHandler(myTarget, 0),
                            false,
                            uniqueTag
                        )
                    }

                    30 -> {
                        // Unlike the master-data request, this one emits DISPLAY_LOADING before
                        // the version request starts; its handlers are built with selector 1.
                        myTarget.loadingState.emit(LoadState.DISPLAY_LOADING)
                        val uniqueTag = UniqueTag.generate()
                        myTarget.callApi(
                            ApiClient.create(SplashApi::class.java, uniqueTag, 60L).getAppVersion(),
                            MasterDataHandler(myTarget, 1),
                            ErrorHandler(myTarget, 1),
                            false,
                            uniqueTag
                        )
                    }

                    31 -> {
                        // Ordinal 31 skips the network and signals navigation to the main screen
                        // directly.
                        myTarget.navigateMain.accept(Unit)
                    }

                    else -> {}
                }
            }

            16 -> {
                val myTarget: MainScreenBinding = this.target as MainScreenBinding
                val it = everything as String

                // Sets the received string as the message text inside the binding's tail section.
                myTarget.tailBinding.messageText.setText(it)
            }

            17 -> {
                val myTarget: CyraDexConfirmationActivity = this.target as CyraDexConfirmationActivity
                val betCover = everything as BetCover

                // BetCover has to match one of Intent's putExtra overloads, such as Parcelable or
                // Serializable; the order detail screen gets it under "OBJECT".
                myTarget.startActivity(
                    Intent(myTarget.getActivityContext(), OrderDetailActivity::class.java)
                        .putExtra("OBJECT", betCover)
                )

                // Finishing after the launch removes the confirmation screen, so going back from
                // order detail does not return to it.
                myTarget.finish()
            }

            18 -> {
                val myTarget: BetTwoActivity = this.target as BetTwoActivity
                val betTwoData = everything as BetTwoData

                // Same flow as tag 17 but with BetTwoData, so the order detail screen can receive
                // either payload type under the one "OBJECT" key.
                myTarget.startActivity(
                    Intent(myTarget.getActivityContext(), OrderDetailActivity::class.java)
                        .putExtra("OBJECT", betTwoData)
                )

                myTarget.finish()
            }

            19 -> {
                val myTarget: CyraDexViewModel = this.target as CyraDexViewModel
                val it = everything as Int

                // The integer is forwarded unchanged to integerSubject.
                myTarget.integerSubject.emit(it)
            }

            20 -> {
                val myTarget: BetThreeViewModel = this.target as BetThreeViewModel

                // Refreshes the balance with false as its flag; the incoming value is not used.
                myTarget.refreshBalance(false)
            }

            21 -> {
                val myTarget: RandomImageDialogFragment = this.target as RandomImageDialogFragment

                // Starts the blog screen from the dialog's context, then dismisses the dialog.
                myTarget.startActivity(
                    Intent(myTarget.getDialogContext(), BlogActivity::class.java)
                )
                myTarget.dismiss()
            }

            23 -> {
                val myTarget: HomeAnnouncementViewModel = this.target as HomeAnnouncementViewModel
                val sessionManager = myTarget.sessionManager
                val it = everything as Boolean

                // True records today's date and a shown flag, false clears both, so in this branch
                // the two preferences are written together.
                if (it) {
                    // The stored date string is whatever DateUtils produces for the current time
                    // with this pattern.
                    val date = DateUtils.format(
                        Calendar.getInstance().time,
                        "dd-MMM-yyyy"
                    )
                    // preferences.put takes the value first and the key second, as both paths
                    // show.
                    sessionManager.preferences.put(date, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                    sessionManager.preferences.put(true, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                } else {
                    // An empty string, not null, is stored as the cleared date.
                    sessionManager.preferences.put("", "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                    sessionManager.preferences.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                }

                // The close event goes out only after the preferences are written, on both paths.
                myTarget.closeEvent.emit(Unit)
            }

            24 -> {
                val myTarget: HotRandomViewModel = this.target as HotRandomViewModel

                // Any incoming value triggers one load event; the value itself is ignored.
                myTarget.loadEvent.emit(Unit)
            }

            25 -> {
                val myTarget: SliderPanelBinding = this.target as SliderPanelBinding
                val fontDisplaySizeModel = everything as FontDisplaySizeModel

                // The second slider is configured before the first. In each, the range bounds are
                // set before the step size, and all six numbers come from the font display size
                // model.
                myTarget.secondSlider.apply {
                    valueFrom = fontDisplaySizeModel.secondMin
                    valueTo = fontDisplaySizeModel.secondMax
                    stepSize = fontDisplaySizeModel.secondStep
                }
                myTarget.firstSlider.apply {
                    valueFrom = fontDisplaySizeModel.firstMin
                    valueTo = fontDisplaySizeModel.firstMax
                    stepSize = fontDisplaySizeModel.firstStep
                }
            }

            26 -> {
                val myTarget: ChangeLanguageActivity = this.target as ChangeLanguageActivity

                // Relaunches the custom splash flow in a cleared task, and finish ends this
                // activity as well.
                myTarget.startActivity(
                    Intent(myTarget.getActivityContext(), CustomSplashScreenActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
                myTarget.finish()
            }

            27 -> {
                val myTarget: ContactUsActivity = this.target as ContactUsActivity
                val contactLink = everything as String
                // The contact string is placed into an app-specific resolve link as its domain
                // parameter, and setPackage limits the intent to that one app package.
                val telegramIntent = Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=$contactLink"))
                telegramIntent.setPackage("org.telegram.messenger")
                // If that app is not installed, startActivity throws ActivityNotFoundException,
                // and the catch opens the same contact as a web link through whichever app handles
                // it.
                try {
                   myTarget.startActivity(
                       telegramIntent
                    )
                } catch (e: ActivityNotFoundException) {
                   myTarget.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://t.me/$contactLink")
                        )
                    )
                }
            }

            28 -> {
                val myTarget: MainActivity = this.target as MainActivity
                val it = everything as String

                // Same URI view launch as tags 10 and 12, here from the main screen.
                myTarget.startActivity(
                    Intent(
                        "android.intent.action.VIEW", Uri.parse(it)
                    )
                )
            }

            else -> {
                // Every tag without its own branch ends here, so such an instance needs a
                // LabelBinding target; the value is ignored.
                val myTarget: LabelBinding = this.target as LabelBinding

                // Hides the loading and empty views while showing the content and retry views
                // together.
                myTarget.loading.visibility = View.GONE
                myTarget.content.visibility = View.VISIBLE
                myTarget.retry.visibility = View.VISIBLE
                myTarget.empty.visibility = View.GONE
            }
        }
    }

    /**
     * Handles completion of a string task. The target is cast to the social registration view
     * model regardless of tag.
     */
    override fun onComplete(task: Task<String>) {
        val myTarget: SocialRegisterViewModel = this.target as SocialRegisterViewModel

        if (task.isSuccessful) {
            // The token is stored only when the task succeeded; on failure the stored fcmToken is
            // left as it was.
            myTarget.prefs.fcmToken = (task.result as String)
        }
        // register runs on success and failure alike, so registration goes ahead even when the
        // token fetch failed.
        myTarget.register()
    }
}

/** A relay's accept under the name the CyraDex branch (19) gives it. */
private fun <T : Any> com.jakewharton.rxrelay3.Relay<T>.emit(value: T) = accept(value)
