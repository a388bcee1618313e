package observer

/**
 * CyraDexActivity's output observers, as its version names them: the cyradex consumers, matched by
 * constructor and kind (the amount texts, the number-length rows, the selected mode, the totals).
 */
typealias BetOneBindingObserver = cyradex.CyraDexSwitchConsumer
typealias BetOneViewObserver = cyradex.CyraDexRecyclerConsumer
typealias BetOneTextObserver = cyradex.CyraDexIBoxConsumer
