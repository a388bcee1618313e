/*
 * Serves as a Koin definition function that builds one of ten kinds of object, chosen by the
 * constructor index. It resolves each constructor argument from the calling scope by type. Several
 * objects built here are inputs elsewhere. Many view models in the other factories request
 * SessionManager, and FileStorageHolder wraps the FileStorageManager that ModuleFactory builds.
 * The holder argument is never used.
 */
package app.base

import android.app.Application
import app.auth2.CountrySelectionViewModel
import app.core.ActionEventBus
import app.core.AnalyticsTracker
import app.core.FileStorageHolder
import app.core.FileStorageManager
import app.core.ResourceProvider
import app.core.SessionManager
import app.handler2.BlogViewModel2
import app.handler2.ChangeFontSizeViewModel
import app.handler2.MainViewModel
import app.handler2.SettingViewModel
import app.util.ApplicationLifecycle
import app.payment.HistoryMasterViewModel
import app.repository.AccountRepository
import app.repository.ConfigRepository
import app.repository.LocalRepository
import app.repository.MainRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RepositoryFactory(val index: Int) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return when (index) {
            // A FileStorageManager definition must resolve first, and this factory does not build
            // one itself.
            0 -> FileStorageHolder(scope.get(FileStorageManager::class, null, null))
            1 -> SessionManager(scope.get(ApplicationLifecycle::class, null, null))
            2 -> AnalyticsTracker()
            3 -> HistoryMasterViewModel(scope.get(Application::class, null, null), scope.get(LocalRepository::class, null, null))
            4 -> MainViewModel(scope.get(Application::class, null, null), scope.get(SessionManager::class, null, null), scope.get(ResourceProvider::class, null, null), scope.get(MainRepository::class, null, null), scope.get(ActionEventBus::class, null, null))
            5 -> SettingViewModel(scope.get(Application::class, null, null), scope.get(AccountRepository::class, null, null), scope.get(SessionManager::class, null, null), scope.get(ActionEventBus::class, null, null))
            6 -> BlogViewModel2(scope.get(Application::class, null, null), scope.get(MainRepository::class, null, null))
            7 -> ChangeFontSizeViewModel(scope.get(Application::class, null, null), scope.get(SessionManager::class, null, null))
            // Index 8 is the last explicit case. Index 9 or any other value yields
            // ConfigRepository, which takes no dependencies.
            8 -> CountrySelectionViewModel(scope.get(Application::class, null, null), scope.get(SessionManager::class, null, null))
            else -> ConfigRepository()
        }
    }

}
