package app.ui.binding

import com.evneren.my4d.common.view.CustomSpinnerEditText

/**
 * The rename dialog (app.referral.ValidateScreen) has the reset-password form's structure: one
 * input and a submit button in a LinearLayout.
 */
typealias ValidateScreenBinding = ResetPasswordActivityBinding

/** The form's one input, under the name the dialog's callers use. */
val ResetPasswordActivityBinding.input: CustomSpinnerEditText get() = vForgotPasswordMobileCode
