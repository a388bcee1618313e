package app.core

/**
 * Injected into every screen by BaseActivity; no screen calls a member of it yet.
 */
class Navigator
