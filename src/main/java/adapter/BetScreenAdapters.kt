package adapter

/**
 * The cyradex consumers' names for CyraDexActivity's adapters: the one its secondAdapterRelay
 * holds (the providers) and the one its thirdAdapterRelay holds (the number lengths).
 */
typealias PendingBetAdapter = BoxAdapter
typealias BetOptionAdapter = AmountAdapter
