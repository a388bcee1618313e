package app.handler

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.HiddenActivity
import app.api.PackageApi
import app.base.BaseActivity
import app.base.BaseBottomSheetFragment
import app.base.BaseViewModel
import app.base.DialogTask
import app.base.LoadState
import app.callback2.AccountService
import app.callback2.ProgressSubject
import app.callback2.WebLinkFragment
import app.consumer.ErrorDispatcher
import app.consumer.SuccessDispatcher
import app.dispatch.CommonHelper
import app.dispatch2.RunnableDispatcher
import app.handler2.AppUpdateViewModel
import app.handler2.BlogViewModel2
import app.handler2.ChangeFontSizeViewModel
import app.handler2.ContactUsViewModel
import app.handler2.InputConsumer
import app.handler2.NonEmptyPredicate
import app.handler2.TipsViewModel
import app.network.ApiClient
import app.payment.AddBankViewModel
import app.payment.GalleryViewModel
import app.payment.WalletViewModel
import app.ui.binding.LabelBinding
import app.ui.binding.RefreshListBinding
import app.ui.binding.SearchInputBinding
import app.utils.ValidationUtils
import app.util.ViewUtils
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1eSDK
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.server.body.GiveTipsParam
import com.evneren.my4d.server.response.GetPackageInfoCover
import com.evneren.my4d.server.response.HistoryMasterDataCover
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TopicsSubscriber
import com.google.gson.internal.ObjectConstructor
import compat.ContentInfoCompat
import R.ViewCompat
import components.Deferred
import components.ProvidedValue
import crashlytics.RemoteConfigRolloutsListener
import app.functions.ValueConsumer
import reflect.ReflectionHelper
import remoteconfig.RemoteConfigInterop
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * One callback object shared by several screens and libraries; [kind] selects which body runs.
 */
class DispatchHandler(val target: Any?, val kind: Int)
    : ValueConsumer<Any?>, TabLayoutMediator.TabConfigurationStrategy,
    Deferred.ProviderCallback<Any?>, OnSuccessListener<Any?>, OnFailureListener,
    Continuation<Any?, Any?>, AFd1eSDK.AFa1vSDK, ObjectConstructor<Any?> {

    /**
     * Each kind fixes the type of target and value. A mismatched pair fails with a cast error, and
     * any kind not listed finishes a SpinnerProviderPickerActivity.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                val boolValue = value as Boolean
                (target as LabelBinding).apply {
                    CommonHelper.setVisibility(!boolValue, false, txtLabel)
                    imgNext.visibility = ViewUtils.toVisibility(boolValue, false)
                    img.visibility = View.GONE
                    layoutContent.visibility = View.VISIBLE
                }
            }

            2 -> (target as WebLinkFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value as String)))

            3 -> {
                val data = value as GetPackageInfoCover
                (target as ProgressSubject).run {
                    rankAdapter.value?.setData(data.rankList)
                }
            }

            4 -> (target as AccountService).dismissAllowingStateLoss()

            5 -> (target as AppUpdateViewModel).run {
                downloadLink.onNext(appVersion.value?.extraLink ?: "https://downloads.example/apk/download/android")
            }

            6 -> (target as BlogViewModel2).loadData()

            7 -> (target as ChangeFontSizeViewModel).run {
                fontSize.value?.let {
                    // Example: size 16, minimum 12, step 2 gives 14; at 12 nothing is emitted. A
                    // missing minimum counts as 0, and a missing step re-emits the same size.
                    if (it > (fontDisplaySize.value?.minSize ?: 0f)) {
                        updatedFontSize.onNext(it - (fontDisplaySize.value?.step ?: 0f))
                    }
                }
            }

            8 -> (target as ContactUsViewModel).run {
                val index = value as Int
                // A null list makes item null, so no branch emits. An index outside the list
                // throws. Key matching is exact and case-sensitive, and unknown keys go to
                // openOther.
                val item = contactList.value?.get(index)
                when {
                    item?.key == "phone" -> item.value?.let { openPhone.onNext(it) }
                    item?.key == "email" -> item.value?.let { openEmail.onNext(it) }
                    item?.key == "whatsapp" -> item.value?.let { openWhatsApp.onNext(it) }
                    item?.key == "wechat" -> item.value?.let { openWeChat.onNext(it) }
                    item?.key == "telegram" -> item.value?.let { openTelegram.onNext(it) }
                    else -> item?.value?.let { openOther.onNext(it) }
                }
            }

            9 -> (target as TipsViewModel).run {
                val amountChecked = tipsAmount.map(NonEmptyPredicate.INSTANCE)
                // The amount check is subscribed before validation runs. The request goes out only
                // when every listed validation passes.
                observe(amountChecked, InputConsumer(this, 1))
                if (ValidationUtils.isAllValid(listOf(tipsAmountValidation))) {
                    loadingState.onNext(LoadState.DISPLAY_LOADING)
                    val param = GiveTipsParam(null)
                    param.amount = tipsAmount.value.toString()
                    // One tag is given to both client creation and the request call, so the two
                    // stay tied to the same call.
                    val uniqueTag = BaseViewModel.createUniqueTag()
                    val request = ApiClient.create(PackageApi::class.java, uniqueTag, 60L).giveTips(param)
                    request(request, SuccessDispatcher(this, 10), ErrorDispatcher(this, 9), true, uniqueTag)
                }
            }

            10 -> (target as SearchInputBinding).run {
                searchEditText.setText("")
                searchIcon.visibility = View.VISIBLE
                clearIcon.visibility = View.GONE
            }

            12 -> (target as OrderDetailActivity).run {
                Intent(getContext(), MainActivity::class.java).apply {
                    // With both flags set, MainActivity starts in a fresh task and the earlier
                    // screens are cleared, so Back cannot return here.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(this)
                }.also {
                    finish()
                }
            }

            13 -> (target as TransferActivity).run {
                Intent(getContext(), HistoryActivity::class.java).apply {
                    // History opens with OPEN_TYPE set to the user transfer order value. This
                    // screen then finishes, so Back skips it.
                    putExtra("OPEN_TYPE", "USER_TRANSFER_ORDER")
                }.also {
                    startActivity(it)
                    finish()
                }
            }

            15 -> (target as RefreshListBinding).run {
                onboardingListVerticalLayout.visibility = View.VISIBLE
            }

            18 -> (target as AddBankViewModel).run {
                // The element type is not checked here; a wrong element type fails only where the
                // list is read.
                bankList.onNext((value as ArrayList<*>).castTo())
            }

            19 -> (target as GalleryViewModel).run {
                keyword.onNext((value as CharSequence).toString())
            }

            20 -> (target as WalletViewModel).run {
                refreshRequest.onNext(true)
                loadData()
            }

            26 -> (target as BaseActivity).run {
                (value as Int?)?.let {
                    runOnUiThread(DialogTask(this, it, 0))
                }
            }

            27 -> (target as BaseBottomSheetFragment).run {
                val number = value as Int?
                if (!requireActivity().isFinishing) {
                    requireActivity().runOnUiThread(RunnableDispatcher(9, this, number))
                }
            }

            28 -> (target as SpinnerPickerActivity).run {
                val list = value as ArrayList<*>
                spinnerAdapter.value?.setData(list.castTo())
            }

            else ->
                (target as SpinnerProviderPickerActivity).finish()
        }
    }

    override fun handle(provider: ProvidedValue<Any?>) {
        val subscriber = target as RemoteConfigRolloutsListener
        (provider.get() as RemoteConfigInterop).registerRolloutsSubscriber(subscriber)
        // Priority 3 is Log.DEBUG, so the message appears only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The target is a list indexed by tab position. A null entry gives a null name, which
        // clears the tab text.
        val masterData = (target as ArrayList<*>)[position] as HistoryMasterDataCover?
        val name = masterData?.name
        // Same steps as setting the tab text: description first, then text, then refresh the view
        if (TextUtils.isEmpty(tab.b) && !TextUtils.isEmpty(name)) {
            tab.f.contentDescription = name
        }
        tab.a = name
        val view = tab.f
        if (view != null) {
            view.d()
        }
    }

    override fun construct(): Any? {
        // The target must be a no-argument Constructor; newInstance is called with no arguments.
        val constructor = (target as Constructor<*>)
        try {
            return constructor.newInstance()
        } catch (e2: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2)
        } catch (e3: InvocationTargetException) {
            // The cause is unwrapped, so the constructor's own exception is the one chained, not
            // the reflection wrapper.
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e3.cause)
        } catch (e4: IllegalAccessException) {
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e4)
        }
    }

    override fun onConfigurationChanged(z: Boolean) {
        AFb1rSDK.e((target as AFb1rSDK), z)
    }

    override fun onFailure(e: Exception) {
        HiddenActivity.`$r8$lambda$qMAU_l0G9_KRn_fItO3T9FPPDo4`(target as HiddenActivity, e)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Only kind 16 takes this path. Every other kind expects a FirebaseMessaging target
            // and a TopicsSubscriber result, and fails with a cast error otherwise.
            16 -> CredentialProviderPlayServicesImpl.`$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg`(target as Function1<*, *>, result)
            else -> {
                val messaging = target as FirebaseMessaging
                val subscriber = result as TopicsSubscriber
                if (messaging.f.a() && subscriber.h.a() != null) {
                    // The flag is read while holding the subscriber's monitor, and f(0L) runs only
                    // when that read gives false.
                    val syncing = synchronized(subscriber) {
                        subscriber.g
                    }
                    if (!syncing) {
                        subscriber.f(0L)
                    }
                }
            }
        }
    }

    override fun then(it: Task<Any?>): Any? {
        when (kind) {
            21 -> {
                (target as Runnable).run()
                // Kind 21 ignores the incoming task, runs the target, and returns an
                // already-completed task whose result is null.
                return Tasks.forResult(null)
            }

            else -> {
                // getResult rethrows an IOException from the task as is. A missing bundle counts
                // as the service being unavailable.
                val result = it.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are checked in order: registration_id, then unregistered, then error. The
                // first one present wins, even if later keys are also set.
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        // The error "RST" maps to INSTANCE_ID_RESET. Any other error text becomes
                        // the exception message as it stands. A bundle with none of the three keys
                        // is logged and reported as unavailable.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
        }
    }

    /**
     * Hands content committed by the input method to the view as received content.
     */
    fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view = target as i_2
        var extras = bundle
        val sdkInt = Build.VERSION.SDK_INT
        // On API 25 and up, bit 1 of the flags asks for read permission on the content URI. A
        // failed request rejects the whole commit by returning false, before anything reaches the
        // view.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = inputContentInfo.impl.getInputContentInfo() as Parcelable
            // The caller's bundle is copied rather than written into, and a new one is made when
            // none was given.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = inputContentInfo.impl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ContentInfoCompat.BuilderCompat
        if (sdkInt >= 31) {
            // Source 2 is the input-method source in ContentInfoCompat. Both builder paths set it,
            // so receivers see the same origin on every API level.
            builder = ContentInfoCompat.BuilderCompat31Impl(clip, 2)
        } else {
            val compatBuilder = ContentInfoCompat.BuilderCompatImpl()
            builder = compatBuilder
            compatBuilder.clip = clip
            compatBuilder.source = 2
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)
        // performReceiveContent returns whatever part the view did not consume. So this returns
        // true only when nothing is left over.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    // Raw lists arrive untyped; the receiving side decides the element type
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.castTo(): T = this as T
}
