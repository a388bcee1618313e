package app.payment

/**
 * The order detail's consumers (ReBuyConsumer, SpinnerResultConsumer, LoadingStateConsumer,
 * BetTwoConsumer) name its view model so; their re-buy result goes to BetDetailViewModel's handlers.
 */
typealias BottomDialogWebFragment = BetDetailViewModel
