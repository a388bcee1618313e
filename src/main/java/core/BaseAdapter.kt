package core

/** The app's list adapter (app.base.BaseCustomAdapter) under the name DispatchHandler 16 uses. */
typealias BaseAdapter<T> = app.base.BaseCustomAdapter<T>
