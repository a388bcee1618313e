/*
 * Builds one of eleven kinds of object for a Koin dependency scope, and the integer given at
 * construction picks the kind. Koin calls invoke with the scope that is asking for the object.
 * Each branch fetches its constructor arguments from that scope by type, so objects made here are
 * wired to objects made by the sibling factories, such as the ActionEventBus from ServiceFactory.
 * The parameter holder is never read, and every call constructs a new object.
 */
package app.base

import android.app.Application
import android.content.Context
import app.account.ReferralUserViewModel
import app.account.RenameUsernameViewModel
import app.auth2.SplashViewModel
import app.bet.CyraDexViewModel2
import app.core.ActionEventBus
import app.core.ApiService
import app.core.AppsFlyerManager
import app.core.BranchManager
import app.core.FileStorageManager
import app.core.SessionManager
import app.payment.GalleryViewModel
import app.payment.HistoryViewModel
import app.repository.CacheRepository
import app.repository.CommissionRepository
import app.repository.ConfigRepository
import app.repository.LocalRepository
import app.repository.AccountRepository
import home.HomePartnershipViewModel
import home.HomeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The index stays fixed for the life of the instance. Any value outside 0 to 9, negative values
 * included, falls through to the else branch.
 */
class ModuleFactory(val index: Int) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return when (index) {
            0 -> FileStorageManager(scope.get(Context::class, null, null))
            1 -> ApiService()
            // Arguments are resolved from left to right, so if AccountRepository has no
            // definition, the exception is thrown before SessionManager is looked up. Each get
            // call passes no qualifier and no parameters.
            2 -> SplashViewModel(scope.get(Application::class, null, null), scope.get(AccountRepository::class, null, null), scope.get(SessionManager::class, null, null), scope.get(AppsFlyerManager::class, null, null), scope.get(ActionEventBus::class, null, null), scope.get(BranchManager::class, null, null))
            3 -> HistoryViewModel(scope.get(Application::class, null, null), scope.get(LocalRepository::class, null, null), scope.get(AppsFlyerManager::class, null, null), scope.get(ActionEventBus::class, null, null))
            4 -> CyraDexViewModel2(scope.get(Application::class, null, null), scope.get(CacheRepository::class, null, null), scope.get(LocalRepository::class, null, null), scope.get(SessionManager::class, null, null), scope.get(AppsFlyerManager::class, null, null), scope.get(ActionEventBus::class, null, null))
            5 -> GalleryViewModel(scope.get(Application::class, null, null), scope.get(LocalRepository::class, null, null), scope.get(SessionManager::class, null, null))
            6 -> ReferralUserViewModel(scope.get(Application::class, null, null), scope.get(CommissionRepository::class, null, null), scope.get(ActionEventBus::class, null, null))
            // For index 7, ApiService comes from branch 1 of this class and CommissionRepository
            // comes from the else branch. ActionEventBus comes from ServiceFactory index 0. All of
            // them are resolved through the same scope.
            7 -> RenameUsernameViewModel(scope.get(Application::class, null, null), scope.get(CommissionRepository::class, null, null), scope.get(ApiService::class, null, null), scope.get(ActionEventBus::class, null, null))
            8 -> HomePartnershipViewModel(scope.get(Application::class, null, null))
            9 -> HomeViewModel(scope.get(Application::class, null, null), scope.get(ConfigRepository::class, null, null), scope.get(LocalRepository::class, null, null), scope.get(SessionManager::class, null, null), scope.get(ActionEventBus::class, null, null))
            else -> CommissionRepository()
        }
    }

}
