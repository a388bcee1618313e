/*
 * Builds one Koin definition per numeric kind. When invoked with a scope, it constructs the
 * matching repository, helper or view model and pulls each constructor argument from that same
 * scope. The parameters holder is never read. Any kind other than 0 to 8 produces a
 * ChangeLanguageViewModel.
 */
package app.base

import app.account.CustomAppNameViewModel
import app.auth2.RegisterViewModel
import app.auth2.ResetPasswordViewModel
import app.bet.BetThreeViewModel
import app.core.ActionEventBus
import app.core.ApiService
import app.core.AppsFlyerManager
import app.core.BranchManager
import app.core.ConnectivityChecker
import app.core.ResourceProvider
import app.core.SessionManager
import app.handler2.ChangeLanguageViewModel
import app.handler2.TipsViewModel
import app.payment.DepositViewModel
import app.repository.AccountRepository
import app.repository.CacheRepository
import app.repository.LocalRepository
import app.repository.MainRepository
import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The kind is fixed at construction, so a given instance always builds the same type.
 */
class DefinitionLambda(val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        // Each call constructs a fresh object. invoke keeps no cache, so sharing depends on how
        // the definition is registered.
        return when (kind) {
            // LocalRepository needs nothing from the scope. Kinds 3, 5 and 8 in turn request a
            // LocalRepository from the scope.
            0 -> LocalRepository()
            // androidContext() needs the Android context to have been given to Koin at start-up,
            // and throws otherwise.
            1 -> ConnectivityChecker(scope.androidContext())
            2 -> ResourceProvider(scope.androidContext())
            // Each scope.get resolves a registered definition of that type. A missing registration
            // makes Koin throw while this view model is being built.
            3 -> DepositViewModel(
                scope.get<Application>(),
                scope.get<LocalRepository>(),
                scope.get<AppsFlyerManager>(),
                scope.get<ActionEventBus>(),
                scope.get<SessionManager>(),
                scope.get<ApiService>()
            )
            // For example, kind 4 yields a ResetPasswordViewModel built from the Application,
            // AccountRepository, SessionManager and ActionEventBus found in the scope.
            4 -> ResetPasswordViewModel(
                scope.get<Application>(),
                scope.get<AccountRepository>(),
                scope.get<SessionManager>(),
                scope.get<ActionEventBus>()
            )
            5 -> BetThreeViewModel(
                scope.get<Application>(),
                scope.get<CacheRepository>(),
                scope.get<LocalRepository>(),
                scope.get<SessionManager>(),
                scope.get<ActionEventBus>()
            )
            6 -> CustomAppNameViewModel(
                scope.get<Application>(),
                scope.get<SessionManager>(),
                scope.get<ActionEventBus>()
            )
            7 -> RegisterViewModel(
                scope.get<Application>(),
                scope.get<AccountRepository>(),
                scope.get<SessionManager>(),
                scope.get<ApiService>(),
                scope.get<AppsFlyerManager>(),
                scope.get<ActionEventBus>(),
                scope.get<BranchManager>()
            )
            8 -> TipsViewModel(
                scope.get<Application>(),
                scope.get<MainRepository>(),
                scope.get<LocalRepository>(),
                scope.get<SessionManager>(),
                scope.get<ActionEventBus>()
            )
            else -> ChangeLanguageViewModel(
                scope.get<Application>(),
                scope.get<SessionManager>()
            )
        }
    }
}
