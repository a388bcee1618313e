package app.payment

/** The deposit view model under the name the deposit error branch (ActionResponseHandler kind 16) gives it. */
typealias PaymentViewModel = DepositViewModel
