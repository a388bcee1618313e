// CombinedContext is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import app.account.ReferralUserDetailViewModel
import app.auth2.VerifyMobileViewModel
import app.core.AppsFlyerManager
import app.handler2.BlogViewModel
import notification.NotificationViewModel
import app.payment.WalletViewModel
import app.payment.WithdrawViewModel
import app.util.ApplicationLifecycle
import com.evneren.my4d.base.BaseApplication
import home.HotRandomViewModel
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A single Function2 whose type picks one of eleven bodies: type 0 merges a coroutine context
 * element into an accumulated context, while types 1 to 9 and every other value each build one
 * object from a Koin Scope, with p2 cast to ParametersHolder.
 */
class KoinDefinitions(val type: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        return when (type) {
            0 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Dropping the element's own key first means an element with the same key already
                // in acc is replaced, not duplicated.
                val removed = acc.minusKey(element.key)
                // If nothing else remains, the element alone is the result, with no
                // CombinedContext wrapper.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        // The interceptor is taken out and re-added last so it stays at the outer
                        // end of the chain, where get checks first; e.g. acc [Job, Dispatcher]
                        // plus a name element gives ((Job, name), Dispatcher).
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                        else CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

            1 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                // Returns the application context cast to BaseApplication; an application of any
                // other class throws ClassCastException here.
                scope.androidContext().applicationContext as BaseApplication
            }

            2 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                // Only the Android context is taken from the scope here; no scope.get() lookup is
                // made.
                ApplicationLifecycle(scope.androidContext())
            }
            3 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                val application = scope.androidContext()
                // session is resolved from the scope by the parameter's type.
                AppsFlyerManager(
                    context = application,
                    session = scope.get()
                )
            }
            4 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                // Each scope.get() resolves its argument by the constructor parameter's type, so
                // every such type must be registered in the Koin graph or creation fails.
                HotRandomViewModel(
                    scope.get(),
                    sessionManager = scope.get(),
                    mainRepository = scope.get()
                )
            }

            5 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                WalletViewModel(
                    scope.get(),
                    walletRepo = scope.get(),
                    sessionManager = scope.get(),
                    eventSubscribeManager = scope.get()
                )
            }

            6 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                BlogViewModel(
                    scope.get(),
                    repository = scope.get(),
                    eventSubscribeManager = scope.get()
                )
            }

            7 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                ReferralUserDetailViewModel(scope.get())
            }

            8 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                NotificationViewModel(scope.get(), eventSubscribeManager = scope.get())
            }

            9 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                VerifyMobileViewModel(
                    scope.get(),
                    authenticateRepository = scope.get(),
                    sessionManager = scope.get(),
                    eventSubscribeManager = scope.get()
                )
            }
            else -> {
                // Any type outside 0 to 9 lands here, so an unknown type builds a
                // WithdrawViewModel instead of raising an error.
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                WithdrawViewModel(
                    scope.get(),
                    repository = scope.get(),
                    sessionManager = scope.get(),
                    signatureManager = scope.get(),
                    appsFlyerManager = scope.get(),
                    eventSubscribeManager = scope.get()
                )
            }
        }
    }
}
