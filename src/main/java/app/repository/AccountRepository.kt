package app.repository

/**
 * Constructed by the Koin definitions and injected into view models that call none of its members yet.
 */
class AccountRepository
