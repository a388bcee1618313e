/*
 * Serves as one callback object for several screens. An instance acts either as the completion
 * listener for an FCM token task or as a value consumer whose reaction depends on kind. Each kind
 * expects a specific owner type, extra type and data type, and casts without checking, so any
 * mismatch throws ClassCastException. The only mutable state is the tab mediator, which is kept
 * between kind 6 calls.
 */
package app.auth

import android.graphics.PorterDuff
import android.view.View
import app.api.AccountApi
import app.auth2.ContactFilter
import app.auth2.KoinModuleInit
import app.auth2.SplashViewModel
import app.base.FragmentCreatorAdapter
import app.callback2.ProgressSubject
import kotlin.Lazy
import app.core.SessionManager
import app.dialog.BetFragment
import app.functions.ValueConsumer
import app.util.Logger2
import app.util.ViewUtils
import app.network.ApiClient
import app.dispatch.FactoryFunction
import app.tabs.TabConfigurator
import app.ui.binding.BetFormBinding2
import app.ui.binding.DetailFormBinding
import app.ui.binding.GridSlotsBinding
import app.ui.binding.NumberEntryFormBinding
import app.ui.binding.firstSocialLayout
import app.ui.binding.socialCard
import app.ui.binding.PackageTabsBinding
import app.ui.binding.SwipeTabPagerBinding
import auth.social.SocialLoginFragment
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.main.model.MainMenuModel
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.server.body.UpdateFcmParams
import com.evneren.my4d.server.response.Package
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Shared callback holding two captured references, [owner] and [extra].
 * [accept] picks its body by [kind] (0, 2, 4, 5, 6 or any other value);
 * the other interface methods each have a single body.
 */
class MultiCallback(
    val kind: Int,
    val owner: Any?,
    val extra: Any?,
) : ValueConsumer<Any?>,
    OnCompleteListener<String> {

    /**
     * Holds the mediator attached by the most recent kind 6 call, so the next call can detach it
     * before attaching a new one. It stays null until the first such call.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Always treats owner as the splash view model and extra as a string, whatever the kind.
     */
    override fun onComplete(task: Task<String>) {
        val request = owner as SplashViewModel
        val args = extra as String
        if (task.isSuccessful()) {
            // The token is stored in the session before the update request is built, so the
            // session holds it whatever the request's outcome.
            request.sessionManager.fcmToken = task.result as String
            val params2 = UpdateFcmParams(null)
            params2.fcmToken = task.result as String
            // The same args string goes both into building the account service and into execute
            // below.
            val observable2 = ApiClient.createService(
                AccountApi::class.java,
                args,
                60L,
            ).updateFcm(params2)
            request.execute(
                observable2,
                KoinModuleInit(0),
                ContactFilter(0),
                false,
                args,
            )
        } else {
            // On failure only the exception message is logged; no request is sent and the stored
            // token is left as it was.
            Logger2.log("fcm error:", null, 6, task.exception?.message.toString())
        }
    }

    override fun accept(data: Any?) {
        if (kind == 0) {
            val it = data as Boolean
            ViewUtils.setVisible((owner as NumberEntryFormBinding).footerSection.firstSocialLayout, it)
            (extra as RegisterActivity).updateSocialLayoutVisibility()
        } else if (kind == 2) {
            val it = data as Boolean
            ViewUtils.setVisible((owner as BetFormBinding2).inputSection.socialCard, it)
            (extra as SocialLoginFragment).updateSocialCardsVisibility()
        } else if (kind == 4) {
            val it = data as String
            val binding = owner as SwipeTabPagerBinding
            val context = extra as BetFragment
            // Whether the value is empty decides which of the two drawable resources is chosen.
            binding.icon.setImageDrawable(
                context.getResourceManager().chooseDrawable(2131165517, it.isEmpty(), 2131165479),
            )
            // The second text candidate joins the session currency and the value with one space,
            // so "USD" and "50" give "USD 50".
            binding.titleText.setText(
                context.getResourceManager().chooseText(
                    context.getString(2131820996),
                    (context.sessionManagerLazy as Lazy<SessionManager>).value.getCurrency() + " " + it,
                    it.isEmpty(),
                ),
            )
        } else if (kind == 5) {
            val it = data as MainMenuModel
            val binding = owner as GridSlotsBinding
            val context = extra as MainActivity
            binding.loginIcon.setColorFilter(it.iconColor, PorterDuff.Mode.SRC_IN)
            binding.loginText.setTextColor(it.textColor)
            binding.loginDivider.setVisibility(ViewUtils.toVisibility(it.isSelected, true))
            // Icon colour, text colour and divider are updated before the activity is asked to
            // show that menu's fragment.
            context.showMenuFragment(it)
        } else if (kind == 6) {
            val it = data as ArrayList<Package>
            val binding = owner as PackageTabsBinding
            val context = extra as ProgressSubject
            val tabBackground = binding.contentLayout
            val pager = binding.viewPager
            // Only a GONE layout is made visible; an INVISIBLE one is left as it is.
            if (tabBackground.getVisibility() == View.GONE) {
                binding.contentLayout.setVisibility(View.VISIBLE)
            }
            // A new adapter is built on every call, with one page per package in list order. An
            // empty list yields an adapter with no pages.
            val adapter = FragmentCreatorAdapter(context.childFragmentManager, context.getLifecycle())
            for (`package` in it) {
                adapter.addPage(
                    FactoryFunction(
                        `package`,
                        0,
                    ),
                )
            }
            pager.setAdapter(adapter)
            // Detaching the previous mediator first stops it from still linking the tab layout to
            // the pager after the new adapter is set.
            tabMediator?.detach()
            val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, pager, TabConfigurator(6))
            tabLayoutMediator.attach()
            tabMediator = tabLayoutMediator
            pager.requestFocus()
        } else {
            val it = data as ArrayList<*>
            val binding = owner as DetailFormBinding
            val context = extra as DepositActivity
            // The fourth card is shown only when the list has at least one entry.
            binding.fourthCard.setVisibility(
                ViewUtils.toVisibility(!it.isEmpty(), false),
            )
            val adapterRelay = context.gatewayAdapter
            adapterRelay.getValue()?.replaceData(it)
            // After the data is replaced, selection is reset to -1 so no stale position stays
            // selected. Both calls are skipped when the relay holds no adapter.
            adapterRelay.getValue()?.setSelectedPosition(-1)
        }
    }
}
