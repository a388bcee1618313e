package app.callback2

/** The list's load-more scroll listener, under the name the history list uses. */
typealias CallbackHandler = app.listener.LoadMoreListener
