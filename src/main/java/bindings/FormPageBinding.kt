package bindings

/**
 * The one-input form page that ResultDispatcher 7 shows a check on: the rename dialog's form
 * (app.referral.ValidateScreen), whose input is app.ui.binding's `input`.
 */
typealias FormPageBinding = app.ui.binding.ValidateScreenBinding
