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
import home.HomeAnnouncementViewModel
import home.HomePartnershipViewModel
import home.HomeViewModel
import home.HotRandomViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import notification.NotificationDetailViewModel
import notification.NotificationListViewModel
import notification.NotificationViewModel

/**
 * Holds the Koin modules; each one only takes effect once it is passed to Koin at startup.
 */
object AppModules {
    /**
     * Every ViewModel here is built with no constructor arguments. Koin keys each definition by
     * its class, so two entries with the same class would clash.
     */
    val mainModule = module {
        viewModel { SplashViewModel() }
        viewModel { MainViewModel() }
        viewModel { LoginViewModel() }
        viewModel { RegisterViewModel() }
        viewModel { HomeViewModel() }
        viewModel { ChangePasswordViewModel() }
        viewModel { ChangeLanguageViewModel() }
        viewModel { ProfileViewModel() }
        viewModel { EditProfileViewModel() }
        viewModel { WithdrawViewModel() }
        viewModel { DepositViewModel() }
        viewModel { PackageRankViewModel() }
        // Two classes share the simple name PackageRankViewModel. The one above comes from
        // app.handler2, and this one is fully qualified from app.account. They are different
        // types, so both can be registered.
        viewModel { app.account.PackageRankViewModel() }
        viewModel { HotRandomViewModel() }
        viewModel { HistoryMasterViewModel() }
        viewModel { HistoryViewModel() }
        viewModel { AddBankViewModel() }
        viewModel { ResetPasswordViewModel() }
        viewModel { ContactUsViewModel() }
        viewModel { BetDetailViewModel() }
        viewModel { CyraDexViewModel2() }
        viewModel { BetTwoViewModel() }
        viewModel { BetThreeViewModel() }
        viewModel { CyraDexViewModel() }
        viewModel { PromotionViewModel() }
        viewModel { WalletViewModel() }
        viewModel { SettingViewModel() }
        viewModel { GalleryViewModel() }
        viewModel { ReferralActivityViewModel() }
        viewModel { ReferralViewModel() }
        viewModel { BlogViewModel() }
        viewModel { BlogViewModel2() }
        viewModel { ReferralUserViewModel() }
        viewModel { BonusCommissionViewModel() }
        viewModel { CustomAppNameViewModel() }
        // Fully qualified because WalletViewModel is already imported from app.payment. The two
        // are separate types, so each resolves to its own entry.
        viewModel { home.WalletViewModel() }
        viewModel { SocialRegisterViewModel() }
        viewModel { ReferralUserDetailViewModel() }
        viewModel { RenameUsernameViewModel() }
        viewModel { HomeAnnouncementViewModel() }
        viewModel { AppUpdateViewModel() }
        viewModel { NotificationDetailViewModel() }
        viewModel { NotificationViewModel() }
        viewModel { ChangeFontSizeViewModel() }
        viewModel { HomePartnershipViewModel() }
        viewModel { LiveChatViewModel() }
        viewModel { TipsViewModel() }
        viewModel { NotificationListViewModel() }
        viewModel { VerifyMobileViewModel() }
        viewModel { CountrySelectionViewModel() }
    }

    val storageModule = module {
        // One shared instance for the whole app. It is bound to the LocalRepository interface, so
        // it must be requested by that type.
        single<LocalRepository> { LocalRepositoryImpl() }
    }

    /**
     * Built from app.auth.KoinModuleInit, not the app.auth2 class imported above.
     */
    val networkModule = module(moduleDeclaration = app.auth.KoinModuleInit(1))

    /**
     * Built from app.auth2.KoinModuleInit, which is a different class from the one used for
     * networkModule.
     */
    val domainModule = module(moduleDeclaration = KoinModuleInit(1))

}
