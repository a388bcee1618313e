package betlist

/** The bet confirmation's list of rounds, as ResultDispatcher names it. */
typealias BetConfirmationAdapter = adapter.BetListView
