package app.commission

/** The bonus commission list's adapter under the package the dispatchers import it from. */
typealias BonusCommissionAdapter = app.adapter.BonusCommissionAdapter
