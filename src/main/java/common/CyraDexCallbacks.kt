package common

/**
 * CyraDexActivity's output callbacks, as its version names them: the dispatchers whose branch of
 * the same kind takes the same target and value (ResultHandler2 17: the draw-date label;
 * ResultConsumer 16: the keypad collapsed, 17: the picker opened; DispatchCallback 16: the picker opened).
 */
typealias BindingTextCallback = app.dispatch.ResultHandler2
typealias ValueCallback = app.dispatch.ResultConsumer
typealias ActivityCallback = app.dispatch.DispatchCallback

/**
 * The rest of its binding callbacks, the dispatchers whose branch of that kind takes the screen's
 * binding: UiEventConsumer 19 (the keypad's keys shown), DispatchHandler 8 (the Big amount, with the
 * activity), UiConsumer 2 (the bet list's edited row). BindingCallback is its own class.
 */
typealias BindingViewCallback = app.dispatch.UiEventConsumer
typealias IndexedBindingCallback = app.dispatch.DispatchHandler
typealias ActivityBindingCallback = app.dispatch.UiConsumer
