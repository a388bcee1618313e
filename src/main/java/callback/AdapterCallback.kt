package callback

/**
 * The bet confirmation's row callbacks (tap, edit, remove on CyraDexConfirmationActivity's
 * relays): DependencyGraphBuilder's PositionListener.
 */
typealias AdapterCallback = app.bridge2.DependencyGraphBuilder
