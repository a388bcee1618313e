/*
 * Declares the Koin modules the app starts with. mainModule holds one viewModel definition per
 * ViewModel class, storageModule holds one shared single per repository, and networkModule and
 * domainModule are filled by a KoinModuleInit instance. Most entries pass the Koin scope and the
 * caller's parameters to a numbered factory object and cast what it returns; the rest call a
 * constructor directly and resolve its arguments through get(). Those get() calls run only when a
 * ViewModel is requested, so every module that supplies the types they need must already be loaded
 * by then.
 */
package app.base

import app.account.ChangePasswordViewModel
import app.account.CustomAppNameViewModel
import app.account.EditProfileViewModel
import app.account.BonusCommissionViewModel
import app.account.ProfileViewModel
import app.account.ReferralActivityViewModel
import app.account.ReferralUserDetailViewModel
import app.account.ReferralUserViewModel
import app.account.ReferralViewModel
import app.account.RenameUsernameViewModel
import app.auth2.CountrySelectionViewModel
import app.auth2.KoinModuleInit
import app.auth2.LoginViewModel
import app.auth2.RegisterViewModel
import app.auth2.ResetPasswordViewModel
import app.auth2.SocialRegisterViewModel
import app.auth2.SplashViewModel
import app.auth2.VerifyMobileViewModel
import app.bet.CyraDexViewModel
import app.bet.CyraDexViewModel2
import app.bet.BetThreeViewModel
import app.bet.BetTwoViewModel
import app.handler2.AppUpdateViewModel
import app.handler2.BlogViewModel
import app.handler2.BlogViewModel2
import app.handler2.ChangeFontSizeViewModel
import app.handler2.ChangeLanguageViewModel
import app.handler2.ContactUsViewModel
import app.handler2.LiveChatViewModel
import app.handler2.MainViewModel
import app.handler2.PackageRankViewModel
import app.handler2.PromotionViewModel
import app.handler2.SettingViewModel
import app.handler2.TipsViewModel
import app.payment.AddBankViewModel
import app.payment.BetDetailViewModel
import app.payment.DepositViewModel
import app.payment.GalleryViewModel
import app.payment.HistoryMasterViewModel
import app.payment.HistoryViewModel
import app.payment.WalletViewModel
import app.payment.WithdrawViewModel
import app.di.KoinDefinitions
import app.repository.AccountRepository
import app.repository.CacheRepository
import app.repository.CommissionRepository
import app.repository.ConfigRepository
import app.repository.LocalRepository
import app.repository.MainRepository
import home.HomeAnnouncementViewModel
import home.HomePartnershipViewModel
import home.HomeViewModel
import home.HotRandomViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import notification.NotificationDetailViewModel
import notification.NotificationListViewModel
import notification.NotificationViewModel

object AppModules {
    /**
     * Every ViewModel here is built by its definition factory with its constructor arguments. Koin keys each definition by
     * its class, so two entries with the same class would clash.
     */
    val mainModule = module {
        // Here this is the scope resolving the definition and it holds the parameters the caller
        // passed with the request, and both go to the factory. Because the result is then cast, a
        // factory that returns another type throws ClassCastException only when this ViewModel is
        // first requested, not when the module is loaded.
        viewModel { ModuleFactory(2)(this, it) as SplashViewModel }
        viewModel { RepositoryFactory(4)(this, it) as MainViewModel }
        // Entries built by a plain constructor call take nothing from Koin or from the caller's
        // parameters.
        viewModel { LoginViewModel() }
        viewModel { DefinitionLambda(7)(this, it) as RegisterViewModel }
        viewModel { ModuleFactory(9)(this, it) as HomeViewModel }
        viewModel { ServiceFactory(8)(this, it) as ChangePasswordViewModel }
        viewModel { DefinitionLambda(9)(this, it) as ChangeLanguageViewModel }
        viewModel { ViewModelFactoryA(10)(this, it) as ProfileViewModel }
        // Each get() resolves one constructor argument by its parameter type. All four types
        // therefore need a definition in a loaded module, or resolution fails when this ViewModel
        // is asked for.
        viewModel { EditProfileViewModel(get(), get(), get(), get()) }
        viewModel { KoinDefinitions(10)(this, it) as WithdrawViewModel }
        viewModel { DefinitionLambda(3)(this, it) as DepositViewModel }
        viewModel { ViewModelFactoryA(3)(this, it) as PackageRankViewModel }
        // This is a different class from the imported app.handler2.PackageRankViewModel registered
        // above, so the two keys do not clash even though the simple names match.
        viewModel { app.account.PackageRankViewModel(get()) }
        viewModel { KoinDefinitions(4)(this, it) as HotRandomViewModel }
        viewModel { RepositoryFactory(3)(this, it) as HistoryMasterViewModel }
        viewModel { ModuleFactory(3)(this, it) as HistoryViewModel }
        viewModel { ServiceFactory(2)(this, it) as AddBankViewModel }
        viewModel { DefinitionLambda(4)(this, it) as ResetPasswordViewModel }
        viewModel { ViewModelFactoryA(4)(this, it) as ContactUsViewModel }
        viewModel { BetDetailViewModel() }
        viewModel { ModuleFactory(4)(this, it) as CyraDexViewModel2 }
        viewModel { ServiceFactory(3)(this, it) as BetTwoViewModel }
        viewModel { DefinitionLambda(5)(this, it) as BetThreeViewModel }
        viewModel { ViewModelFactoryA(5)(this, it) as CyraDexViewModel }
        viewModel { PromotionViewModel(get(), get(), get()) }
        viewModel { KoinDefinitions(5)(this, it) as WalletViewModel }
        viewModel { RepositoryFactory(5)(this, it) as SettingViewModel }
        viewModel { ModuleFactory(5)(this, it) as GalleryViewModel }
        viewModel { ServiceFactory(4)(this, it) as ReferralActivityViewModel }
        viewModel { ViewModelFactoryA(6)(this, it) as ReferralViewModel }
        viewModel { KoinDefinitions(6)(this, it) as BlogViewModel }
        viewModel { RepositoryFactory(6)(this, it) as BlogViewModel2 }
        viewModel { ModuleFactory(6)(this, it) as ReferralUserViewModel }
        viewModel { ServiceFactory(5)(this, it) as BonusCommissionViewModel }
        viewModel { DefinitionLambda(6)(this, it) as CustomAppNameViewModel }
        // home.WalletViewModel is app.payment.WalletViewModel under another name: its entry is the one above.
        viewModel { SocialRegisterViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { KoinDefinitions(7)(this, it) as ReferralUserDetailViewModel }
        viewModel { ModuleFactory(7)(this, it) as RenameUsernameViewModel }
        viewModel { ServiceFactory(6)(this, it) as HomeAnnouncementViewModel }
        viewModel { ViewModelFactoryA(8)(this, it) as AppUpdateViewModel }
        viewModel { NotificationDetailViewModel() }
        viewModel { KoinDefinitions(8)(this, it) as NotificationViewModel }
        viewModel { RepositoryFactory(7)(this, it) as ChangeFontSizeViewModel }
        viewModel { ModuleFactory(8)(this, it) as HomePartnershipViewModel }
        viewModel { ServiceFactory(7)(this, it) as LiveChatViewModel }
        viewModel { DefinitionLambda(8)(this, it) as TipsViewModel }
        viewModel { NotificationListViewModel() }
        viewModel { KoinDefinitions(9)(this, it) as VerifyMobileViewModel }
        viewModel { RepositoryFactory(8)(this, it) as CountrySelectionViewModel }
        // It is named with its package because it is not imported.
        viewModel { picker.DepositSpinnerPickerViewModel(get(), get()) }
    }

    val storageModule = module {
        // One shared instance of each repository for the whole app, built by its definition factory.
        single<LocalRepository> { DefinitionLambda(0)(this, it) as LocalRepository }
        // Single definitions are created on their first request and reused by every later lookup
        // of the same type, including lookups made from the ViewModel definitions in mainModule.
        single { ViewModelFactoryA(0)(this, it) as CacheRepository }
        single { ViewModelFactoryA(9)(this, it) as AccountRepository }
        single { ModuleFactory(10)(this, it) as CommissionRepository }
        single { RepositoryFactory(9)(this, it) as ConfigRepository }
        single { ServiceFactory(9)(this, it) as MainRepository }
    }

    /**
     * This invokes app.auth.KoinModuleInit with the module as receiver, so that it adds its
     * definitions to this module. It is a different class from the imported
     * app.auth2.KoinModuleInit that domainModule uses.
     */
    val networkModule = module { app.auth.KoinModuleInit(1)(this) }

    val domainModule = module { KoinModuleInit(1)(this) }

    /** The names the Application starts Koin with (ResponseHandler3 branch 16). */
    val apiModules get() = networkModule
    /**
     * Each getter returns the module object already held by its property, so reading it again does
     * not build a new module or duplicate its definitions.
     */
    val repositoryModules get() = storageModule
    val viewModelModules get() = mainModule
    val jsonModules get() = domainModule

}
