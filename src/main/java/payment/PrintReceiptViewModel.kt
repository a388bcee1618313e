package payment

/** The receipt printing of the order detail screen (DispatchCallback kind 13) is BetDetailViewModel's. */
typealias PrintReceiptViewModel = app.payment.BetDetailViewModel
