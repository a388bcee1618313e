/*
 * Receives one value and runs one of many unrelated UI or view-model actions, chosen by the
 * integer `kind` fixed at construction. `target` is the object the action works on: a fragment,
 * activity, dialog, view binding or view model. The `when` in `accept` casts it to the type that
 * branch expects. `value` is cast the same way, or ignored by branches that only trigger work.
 * Because both casts are unchecked until run time, a handler must be built with a `kind` whose
 * branch matches the real types of `target` and of every value pushed into it, or `accept` throws
 * `ClassCastException`.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.ActivityCompat
import app.account.ActionResponseHandler
import app.account.ChangePasswordViewModel
import app.account.PackageRankViewModel
import app.account.ProfileViewModel
import app.account.ReferralUserViewModel
import app.account.ReferralViewModel
import app.account.RenameUsernameViewModel
import app.account.ResponseHandler
import app.account.ResponseHandler2
import app.account.ResultHandler
import app.api.BetApi
import app.api.ReferralApi
import app.auth2.ResetPasswordViewModel
import app.auth2.SocialRegisterViewModel
import app.auth2.SplashViewModel
import app.auth2.VerifyMobileViewModel
import app.base.BaseViewModel
import app.base.FragmentCreatorAdapter
import app.base.LoadState
import app.bet.CyraDexViewModel
import app.bet.BetThreeViewModel
import app.core.ActionType
import app.dialog.DialogPageCallback
import app.dialog.DismissibleDialog
import app.util.NumberFormatter
import app.network.ApiClient
import app.model.SpinnerType
import app.ui.binding.MainScreenBinding
import app.ui.binding.SettingBinding
import app.ui.binding.switchButton
import app.ui.binding.SliderPanelBinding
import app.ui.binding.SocialRegisterBinding
import app.ui.binding.SwipeTabPagerBinding
import app.ui.binding.TabPagerScreenBinding
import app.functions.ValueConsumer
import auth.social.SocialLoginFragment
import auth.social.SocialRegisterDialog
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.my4d.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.server.body.PlaceBetTwoParam
import com.evneren.my4d.server.response.Announcements
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.GetPackageInfoCover
import com.google.android.material.tabs.TabLayoutMediator
import home.HomeAnnouncementViewModel
import home.HotRandomViewModel
import app.payment.WalletViewModel
import kotlin.reflect.KClass

/**
 * One instance serves one purpose: `kind` never changes, so every call to `accept` takes the same
 * branch.
 */
class ResultHandler2(val target: Any, val kind: Int) :
    ValueConsumer<Any> {
    /**
     * The branch is picked by `kind` alone, so the runtime type of `value` must match the branch.
     * For example, kind 2 needs a `CharSequence`, and kind 26 needs a `Pair` of numbers.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val q = target as ReferralFragment2
                val list = value as ArrayList<com.evneren.my4d.common.model.Referral>
                // If the adapter relay holds no adapter yet, the list is dropped rather than
                // queued.
                q.adapter.value?.submitList(list)
            }

            1 -> {
                val b = target as ProfileFragment
                val cover = value as GetPackageInfoCover
                val d = b.usernameRelay.value
                // The fragment receives the current username under "STRING" and the package cover
                // under "OBJECT". The username may be null when the relay has no value.
                val xParam = PackageDetailFragment().apply {
                    arguments = Bundle().apply {
                        putString("STRING", d)
                        putParcelable("OBJECT", cover)
                    }
                }
                // It is shown on the child fragment manager, with the class's simple name as the
                // transaction tag.
                xParam.show(
                    b.childFragmentManager,
                    PackageDetailFragment::class.java.simpleName
                )
            }

            2 -> {
                val p = target as ChangePasswordViewModel
                val text = value as CharSequence
                p.newPassword.accept(text.toString())
            }

            3 -> {
                val b = target as ReferralViewModel
                // The loading state is pushed before the request is built, so observers see
                // LOADING while the call runs.
                b.loadState.accept(LoadState.LOADING)
                val rqId = BaseViewModel.generateTag()
                // A fresh tag identifies this request. The same tag is handed to `callApi` so the
                // call and its handlers share it.
                val rqApi = ApiClient.create(ReferralApi::class.java, rqId, 60L).d()
                // Two handler objects are built on the same view model with code 1. The `false`
                // flag differs from the `true` passed in kind 20.
                b.callApi(
                    rqApi,
                    ActionResponseHandler(b, 1),
                    ResponseHandler2(b, 1),
                    false,
                    rqId
                )
            }

            4 -> {
                val c = target as ReferralUserViewModel
                // The loading flag is raised before fetching, so the UI can react even if the
                // fetch returns at once.
                c.loadingSubject.accept(true)
                c.fetchUserList()
            }

            5 -> {
                val d = target as PackageRankViewModel
                val name = value as String
                d.packageName.accept(name)
            }

            6 -> {
                val g = target as ProfileViewModel
                // No update is emitted while `userData` is empty. The current user object is
                // re-emitted as-is.
                g.userData.value?.let { user ->
                    g.userUpdate.accept(user)
                }
            }

            7 -> {
                val h = target as RenameUsernameViewModel
                h.successEvent.accept(Unit)
            }

            8 -> {
                val e = target as CustomSplashScreenActivity
                // Below Android 13 no runtime notification permission exists, so the flow goes
                // straight to `permissionRequest`.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // A result other than 0, the platform's granted value, means the permission is
                    // missing. The request uses request code 1, and `accept` returns early, so
                    // `permissionRequest` is not emitted on this call.
                    if (ActivityCompat.checkSelfPermission(
                            e,
                            "android.permission.POST_NOTIFICATIONS"
                        ) != 0
                    ) return ActivityCompat.requestPermissions(
                        e,
                        arrayOf("android.permission.POST_NOTIFICATIONS"),
                        1
                    )
                // This line is reached when the OS is older than Android 13 or the permission is
                // already granted.
                e.permissionRequest.accept(Unit)
            }

            9 -> {
                val activity = target as SplashScreenActivity
                activity.startActivity(Intent(activity.context(), VerifyMobileActivity::class.java))
            }

            11 -> {
                val f = target as SocialLoginFragment
                f.startActivity(
                    Intent(
                        f.requireContext(), RegisterActivity::class.java
                    )
                )
            }

            12 -> {
                val w = target as SocialRegisterDialog
                val country = value as Country
                // Throws if the dialog's binding is null, for example after its view is destroyed.
                val binding = w.binding!!
                (binding as SocialRegisterBinding).countryInput.setEditTextText(
                    country.country
                )
            }

            13 -> {
                when (val p2 = target as ResetPasswordViewModel) {
                    else -> {
                        val event = value as ActionEvent
                        // Only spinner-selection events are handled here; every other action is
                        // ignored.
                        when (event.action) {
                            ActionType.SPINNER_SELECTION -> {
                                val intent = event.intent
                                // Reads the spinner result from the "OBJECT" extra
                                val resultModel = if (intent != null) {
                                    // The extra type is fixed to `SpinnerOutputModel`, so none of
                                    // the primitive branches match and only the `else` branch
                                    // runs.
                                    val extraType: KClass<*> = SpinnerOutputModel::class
                                    val extra: Any? = when (extraType) {
                                        String::class -> intent.getStringExtra("OBJECT")
                                        Int::class -> intent.getIntExtra("OBJECT", 0)
                                        Double::class -> intent.getDoubleExtra("OBJECT", 0.0)
                                        Boolean::class -> intent.getBooleanExtra("OBJECT", false)
                                        else -> if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                            // On API 33 and above the type-safe overload is used.
                                            // Older versions read a plain `Parcelable` and
                                            // downcast it, which yields null on a type mismatch.
                                            if (Build.VERSION.SDK_INT >= 33) {
                                                intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                                            } else {
                                                intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                            }
                                        } else {
                                            null
                                        }
                                    }
                                    extra as? SpinnerOutputModel
                                } else {
                                    null
                                }
                                val type = resultModel?.type
                                // Nothing happens when the intent, the extra or its type is
                                // missing. Of the spinner types, only COUNTRY_CODE acts here.
                                if (resultModel != null && type != null) when (type) {
                                    // The selection index is looked up in the cached master-data
                                    // country list. The index must be a valid position in that
                                    // list, and a null master data, list or entry skips the
                                    // update.
                                    SpinnerType.COUNTRY_CODE ->
                                        p2.sessionManager.getMasterData()?.countryList
                                            ?.get(resultModel.index)?.let { country ->
                                            p2.selectedCountry.accept(
                                                country
                                            )
                                        }

                                    else -> {}
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }

            14 -> {
                val z = target as SocialRegisterViewModel
                // Each country is mapped to a spinner row of name and flag. A null entry gives a
                // row with both fields null.
                val eventModel = ArrayList<SpinnerModelListData>()
                // With no master data, the list is empty and a spinner with zero rows is still
                // emitted.
                val models = z.sessionManager.getMasterData()?.countryList ?: ArrayList()
                models.forEach { model ->
                    eventModel.add(
                        SpinnerModelListData(
                            model?.country,
                            model?.flag
                        )
                    )
                }
                // The spinner event carries the title string resource, the COUNTRY type and the
                // rows, in that order.
                z.spinnerEvent.accept(
                    SpinnerModel(
                        com.evneren.my4d.R.string.select_country,
                        SpinnerType.COUNTRY,
                        eventModel
                    )
                )
            }

            15 -> {
                val f = target as SplashViewModel
                f.fetchVersion()
            }

            16 -> {
                when (val k = target as VerifyMobileViewModel) {
                    else -> {
                        val z = k.sessionManager
                        val event = value as ActionEvent
                        when (event.action) {
                            ActionType.SPINNER_SELECTION -> {
                                val intent = event.intent
                                // Reads the spinner result from the "OBJECT" extra
                                val resultModel = if (intent != null) {
                                    // The same decoding as kind 13: the fixed type means the
                                    // parcelable branch is the one that runs.
                                    val extraType: KClass<*> = SpinnerOutputModel::class
                                    val extra: Any? = when (extraType) {
                                        String::class -> intent.getStringExtra("OBJECT")
                                        Int::class -> intent.getIntExtra("OBJECT", 0)
                                        Double::class -> intent.getDoubleExtra("OBJECT", 0.0)
                                        Boolean::class -> intent.getBooleanExtra("OBJECT", false)
                                        else -> if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                            if (Build.VERSION.SDK_INT >= 33) {
                                                intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                                            } else {
                                                intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                            }
                                        } else {
                                            null
                                        }
                                    }
                                    extra as? SpinnerOutputModel
                                } else {
                                    null
                                }
                                val type = resultModel?.type
                                if (resultModel != null && type != null) {
                                    when (type) {
                                        SpinnerType.COUNTRY_CODE -> {
                                            // This follows kind 13, but the chosen country's id is
                                            // also saved in the session manager after it is
                                            // emitted. Observers of `selectedCountry` therefore
                                            // run before the id is saved.
                                            z.getMasterData()?.countryList?.get(resultModel.index)?.let {
                                                k.selectedCountry.accept(
                                                    it
                                                )
                                                z.setSelectedCountryId(it.id)
                                            }

                                        }

                                        else -> {}
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }

            17 -> {
                val b = target as MainScreenBinding
                val text = value as String
                // The string value replaces the label text directly, with no formatting.
                b.label10.setText(text)
            }

            18 -> {
                val activity = target as BetThreeActivity
                val param = value as Boolean
                activity.startActivity(
                    Intent(
                        activity.context(), HowToBetThreeActivity::class.java
                    )
                )
                // A true value suppresses the transition animation by passing 0 for both enter and
                // exit. It is called right after `startActivity` so it applies to that launch.
                if (param)
                    activity.overridePendingTransition(0, 0)
            }

            // `value` is the index of the round entry to remove.
            19 -> {
                val b = target as CyraDexViewModel
                val position = value as Int
                // If no round data has been emitted yet, nothing is removed and no event is
                // posted.
                b.roundDataSubject.value?.let { roundData ->
                    roundData.removeAt(position)
                    b.eventSubscribeManager.postEvent(
                        ActionEvent(
                            action = ActionType.BET_ONE_REMOVE_NUMBER,
                            intent = Intent().putExtra("INT", position)
                        )
                    )
                    // Example: removing position 0 from a one-entry list leaves it empty, so only
                    // `unitSubject` fires. Removing position 1 from three entries re-emits the two
                    // left and recalculates the balance.
                    if (roundData.isEmpty())
                        b.unitSubject.accept(Unit)
                    else {
                        b.roundDataSubject.accept(roundData)
                        b.updateBalanceAfterBet()
                    }
                }
            }

            20 -> {
                val q = target as BetThreeViewModel
                val a = q.inputText
                val localContributionInfo = a.value
                // Both a null and an empty input stop here. The error message id is emitted and no
                // request is made.
                if (localContributionInfo.isNullOrEmpty())
                    return q.errorMessageId.accept(com.evneren.my4d.R.string.invalid_bet_amount)

                // By this point the input is non-empty, so the fallback "" is not used.
                val roundData = a.value ?: ""
                // Loading is shown and the number selection is cleared before the request starts.
                q.loadState.accept(LoadState.DISPLAY_LOADING)
                q.selectedNumbers.accept(false)
                // The parameter starts with three nulls. The input text becomes its custom round
                // data, and the `hasLoaded` value becomes the three-PM flag.
                val newParam = PlaceBetTwoParam(null, null, null)
                newParam.customRoundData = roundData
                newParam.setBetTypeToTwo()
                newParam.isABSThreePM = q.hasLoaded.value
                val rqTag = BaseViewModel.generateTag()
                // A tagged client is built with 180 passed where kind 3 passes 60. The tag is
                // reused for `callApi` below.
                val rqApi = ApiClient.create(BetApi::class.java, rqTag, 180L)
                    .f(newParam)
                // Handlers are built on the same view model with codes 5 and 8, and the `true`
                // flag differs from kind 3.
                q.callApi(
                    rqApi,
                    ResponseHandler(q, 5),
                    ActionResponseHandler(q, 8),
                    true,
                    rqTag
                )
            }

            21 -> {
                val g = target as DismissibleDialog
                val announcements = value as ArrayList<Announcements>
                // The announcement list goes to the listener relay's adapter, if one is set,
                // before the pager pages are built.
                g.listenerRelay.value?.submitList(
                    announcements
                )
                val lD = g.pageChangeRelay
                val pager = (g.binding!! as TabPagerScreenBinding).pager
                // One page is added per announcement, in list order, so an empty list gives a
                // pager with no pages.
                val adapter = FragmentCreatorAdapter(
                    g.childFragmentManager, g.lifecycle
                )
                (announcements ?: arrayListOf()).forEach { data ->
                    adapter.addPage(
                        FactoryFunction(data, 2)
                    )
                }

                pager.adapter = adapter
                // The callback is stored in the relay first, so the `!!` read below finds it.
                lD.accept(
                    DialogPageCallback(g)
                )
                pager.apply {
                    registerOnPageChangeCallback(
                        lD.value!!
                    )
                    // Swiping is disabled, so pages change only through code, such as the
                    // registered callback or the tabs.
                    isUserInputEnabled = false
                }

                // The tab configurer does nothing, so tabs are created for each page with no text
                // or icon set. The mediator needs the pager adapter, which is assigned above.
                TabLayoutMediator(
                    (g.binding!! as TabPagerScreenBinding).tabs,
                    pager
                ) { _, _ -> }.attach()
            }

            22 -> {
                val h = target as SwipeTabPagerBinding
                val text = value as String
                // The raw string goes through `NumberFormatter` before display.
                h.secondLabel.setText(
                    NumberFormatter.format(text)
                )
            }

            23 -> {
                val a = target as HomeAnnouncementViewModel
                val announcementList = value as ArrayList<Announcements>
                a.announcements.accept(announcementList)
            }

            24 -> {
                val k = target as HotRandomViewModel
                k.fetchHotRandom()
            }

            25 -> {
                val l = target as WalletViewModel
                val aFlyer = l.appsFlyerManager
                val sMngr = aFlyer.sessionManager
                val map = HashMap<String, String>()
                // Event attributes come from the session manager. A null user or username is sent
                // as the literal text "null", because of `toString()` on a null value.
                map["my4d_currency"] = sMngr.currency
                map["my4d_country"] = sMngr.selectedCountryId
                map["my4d_username"] = sMngr.userInfo?.username.toString()
                aFlyer.trackEvent(
                    AppsFlyerData(
                        "claim_daily_check_in",
                        map
                    )
                )
            }

            26 -> {
                val g = target as SliderPanelBinding
                // Any `Number` types are accepted. Each value becomes a `Float`, then an `Int`,
                // which truncates: for example, 120.7 becomes 120 pixels.
                val pair = value as Pair<Number, Number>
                val width = pair.first.toFloat()
                val height = pair.second.toFloat()
                g.thirdImage.let { view ->
                    view.layoutParams = view.layoutParams.apply {
                        this.width = width.toInt()
                        this.height = height.toInt()
                    }
                }
            }

            27 -> {
                val x = target as ContactUsActivity
                // The value is appended to "mailto:" and opened with ACTION_VIEW, so the system
                // picks a mail app. Without a matching app, `startActivity` throws.
                val email = value as String
                x.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("mailto:".plus(email))
                    )
                )
            }

            else -> {
                // Every `kind` not matched above reaches this branch, including 10 and any
                // negative number. `target` must then be a `SettingBinding` and `value` a
                // `Boolean`.
                val s = target as SettingBinding
                val e = value as Boolean
                s.switchButton.isChecked = e
            }
        }
    }

}
