package home

/** The home tab's name for the wallet view model (ViewModelFactoryA(7) builds it with the AppsFlyer manager). */
typealias WalletViewModel = app.payment.WalletViewModel
