package popups

import android.content.Context

/**
 * The screen app.dispatch.UiActionDispatcher 12 opens a date picker for: the bonus-commission
 * list, whose filter it fills (as app.dispatch.CallbackDispatcher 0 does for the to date).
 */
typealias MessageFragment = app.dispatch.BonusCommissionFragment

/** The context the date picker opens in. */
fun MessageFragment.getCurrentContext(): Context = requireContext()
