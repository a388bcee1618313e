package app.core

/**
 * Only wraps a SessionManager and adds no behaviour of its own.
 */
class SessionManagerHolder(
    val sessionManager: SessionManager
)
