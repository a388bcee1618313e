/*
 * Supplies Koin with one of ten kinds of object, picked by the constructor index, and fetches each
 * constructor argument from the calling scope by type. It builds the no-argument ActionEventBus
 * and MainRepository that many view models in the sibling factories request, so a scope without
 * these definitions cannot build those view models. invoke ignores its parameter holder and always
 * constructs a new instance.
 */
package app.base

import android.app.Application
import app.account.BonusCommissionViewModel
import app.account.ChangePasswordViewModel
import app.account.ReferralActivityViewModel
import app.bet.BetTwoViewModel
import app.core.ActionEventBus
import app.core.ApiService
import app.core.AppsFlyerManager
import app.core.SessionManager
import app.handler2.LiveChatViewModel
import app.payment.AddBankViewModel
import app.repository.AccountRepository
import app.repository.CacheRepository
import app.repository.LocalRepository
import app.repository.CommissionRepository
import app.repository.MainRepository
import app.util.JsonParser
import home.HomeAnnouncementViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory(val index: Int) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return when (index) {
            // ActionEventBus takes no dependencies, so it can be built before anything else in the
            // scope exists.
            0 -> ActionEventBus()
            1 -> JsonParser()
            2 -> AddBankViewModel(scope.get(Application::class, null, null), scope.get(LocalRepository::class, null, null), scope.get(ApiService::class, null, null), scope.get(ActionEventBus::class, null, null))
            3 -> BetTwoViewModel(scope.get(Application::class, null, null), scope.get(CacheRepository::class, null, null), scope.get(LocalRepository::class, null, null), scope.get(SessionManager::class, null, null), scope.get(AppsFlyerManager::class, null, null), scope.get(ActionEventBus::class, null, null))
            4 -> ReferralActivityViewModel(scope.get(Application::class, null, null))
            5 -> BonusCommissionViewModel(scope.get(Application::class, null, null), scope.get(CommissionRepository::class, null, null))
            6 -> HomeAnnouncementViewModel(scope.get(Application::class, null, null), scope.get(SessionManager::class, null, null))
            7 -> LiveChatViewModel(scope.get(Application::class, null, null), scope.get(MainRepository::class, null, null), scope.get(SessionManager::class, null, null))
            // Index 8 is the last explicit branch. Index 9 or any other value produces
            // MainRepository, which LiveChatViewModel above depends on.
            8 -> ChangePasswordViewModel(scope.get(Application::class, null, null), scope.get(AccountRepository::class, null, null), scope.get(ApiService::class, null, null))
            else -> MainRepository()
        }
    }

}
