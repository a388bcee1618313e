/*
 * Turns a Unit event into an action on a BonusCommissionViewModel: id 0 posts an empty message, id
 * 1 fetches commissions, and any other id clears isFirstLoad and then fetches.
 */
package app.account

import app.functions.ValueConsumer

class ProfileEventConsumer(
    private val target: BonusCommissionViewModel,
    private val actionId: Int
) : ValueConsumer<Unit> {
    override fun accept(value: Unit) {
        when (actionId) {
            0 -> { target.messageEvent.accept("") }
            1 -> { target.fetchCommissions() }
            else -> {
                target.isFirstLoad.accept(false)
                target.fetchCommissions()
            }
        }
    }
}
