package bindings

/**
 * The bonus-commission screen's two panes (app.dispatch.UiActionDispatcher 12): the filter on the
 * left, whose from-date field the date picker fills.
 */
typealias MessageBinding = app.ui.binding.TwoPaneBinding
