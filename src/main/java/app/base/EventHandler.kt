package app.base

/** A handler a value is handed to (DelegatingHandler kind 7 forwards its value to one). */
typealias EventHandler = (Any) -> Unit
