package shared

/** CyraDexActivity's load-state callback: app.util2.MultiCallback, whose kind 1 is that screen's. */
typealias IndexedCallback = app.util2.MultiCallback
