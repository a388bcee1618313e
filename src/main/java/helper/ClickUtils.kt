package helper

/** The throttled-click helpers (app.util.ButtonTextHelper) under the name DispatchHandler 16 uses. */
typealias ClickUtils = app.util.ButtonTextHelper
