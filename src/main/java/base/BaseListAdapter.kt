package base

/** The paged list adapter over untyped items (app.base.BaseCustomAdapter), under the name its callers use. */
typealias BaseListAdapter = app.base.BaseCustomAdapter<Any?>
