package forms

/** A screen whose title goes into a label row (app.dispatch.UiActionDispatcher 7). */
typealias TitledFragment = androidx.fragment.app.Fragment
