package app.widget

/** The list's load-more scroll listener, under the name the bonus commission list uses. */
typealias CountryFragment2 = app.listener.LoadMoreListener
