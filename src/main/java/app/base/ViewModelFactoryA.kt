/*
 * Provides a Koin definition function that returns one of eleven kinds of object, selected by the
 * index fixed at construction. Most branches resolve their constructor arguments from the scope by
 * type. Branches 1 and 2 instead go through androidContext, which only succeeds when an Android
 * context was supplied to Koin. The CacheRepository and AccountRepository made here feed view
 * models in the sibling factories, such as CyraDexViewModel2 and SplashViewModel.
 */
package app.base

import android.app.Application
import app.account.ProfileViewModel
import app.account.ReferralViewModel
import app.bet.CyraDexViewModel
import app.core.ActionEventBus
import app.core.ApiService
import app.core.AppUtils
import app.core.AppsFlyerManager
import app.core.FileStorageHolder
import app.core.FileStorageManager
import app.core.Navigator
import app.core.SessionManager
import app.handler2.AppUpdateViewModel
import app.handler2.ContactUsViewModel
import app.handler2.PackageRankViewModel
import app.repository.AccountRepository
import app.repository.CacheRepository
import app.repository.CommissionRepository
import app.repository.LocalRepository
import app.repository.MainRepository
import home.WalletViewModel
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ViewModelFactoryA(val index: Int) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return when (index) {
            0 -> CacheRepository()
            1 -> {
                // requires the Android context to be registered
                scope.androidContext()
                Navigator()
            }
            // Unlike branch 1, this branch passes the context on, so AppUtils is bound to whatever
            // Context Koin was started with.
            2 -> {
                val context = scope.androidContext()
                AppUtils(context)
            }
            3 -> PackageRankViewModel(scope.get(Application::class, null, null), scope.get(SessionManager::class, null, null), scope.get(MainRepository::class, null, null), scope.get(AppsFlyerManager::class, null, null), scope.get(ActionEventBus::class, null, null))
            4 -> ContactUsViewModel(scope.get(Application::class, null, null), scope.get(SessionManager::class, null, null))
            5 -> CyraDexViewModel(scope.get(Application::class, null, null), scope.get(CacheRepository::class, null, null), scope.get(SessionManager::class, null, null), scope.get(AppsFlyerManager::class, null, null), scope.get(ActionEventBus::class, null, null))
            6 -> ReferralViewModel(scope.get(Application::class, null, null), scope.get(CommissionRepository::class, null, null))
            7 -> WalletViewModel(scope.get(Application::class, null, null), scope.get(AppsFlyerManager::class, null, null))
            // Needs both FileStorageHolder, from RepositoryFactory index 0, and
            // FileStorageManager, from ModuleFactory index 0. The two are looked up separately, in
            // argument order.
            8 -> AppUpdateViewModel(scope.get(Application::class, null, null), scope.get(FileStorageHolder::class, null, null), scope.get(FileStorageManager::class, null, null), scope.get(ActionEventBus::class, null, null))
            // Index 9 builds AccountRepository. Index 10 and every other value, including negative
            // ones, fall to the else branch and build ProfileViewModel with six resolved
            // dependencies.
            9 -> AccountRepository()
            else -> ProfileViewModel(scope.get(Application::class, null, null), scope.get(CommissionRepository::class, null, null), scope.get(MainRepository::class, null, null), scope.get(LocalRepository::class, null, null), scope.get(ApiService::class, null, null), scope.get(ActionEventBus::class, null, null))
        }
    }

}
