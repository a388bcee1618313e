package app.ui.binding

// The login form's views under the names their callers give them. BetFormBinding2 is the login tab's
// form and LoginCardsBinding its sign-in cards; their fields are in the order of those names
// (forgetPassword, login, mobile, password, register, socialLogin; facebook, facebookLogin, google,
// panel, telegram, whatsapp).

val BetFormBinding2.forgetPasswordTextView get() = titleText
val BetFormBinding2.loginButton get() = submitButton
val BetFormBinding2.mobileEditText get() = amountInput
val BetFormBinding2.passwordEditText get() = numberInput
val BetFormBinding2.registerTextView get() = statusText
val BetFormBinding2.socialLoginLayout get() = inputSection

val LoginCardsBinding.facebookCardView get() = firstCard
val LoginCardsBinding.facebookLoginButton get() = loginButton
val LoginCardsBinding.facebookButton get() = loginButton
val LoginCardsBinding.googleCardView get() = secondCard
val LoginCardsBinding.telegramCardView get() = thirdCard
val LoginCardsBinding.whatsappCardView get() = fourthCard

/** The register footer's WhatsApp-bot link and the login tab's WhatsApp card (shown for the CMS whatsapp_bot). */
val LoginCardsBinding.firstSocialLayout get() = whatsappCardView
val LoginCardsBinding.socialCard get() = whatsappCardView
/** The register footer's Telegram link (shown for the CMS telegram_login). */
val LoginCardsBinding.secondSocialLayout get() = telegramCardView

/** The dispatchers' login form (LoginLayoutBinding, CallbackDispatcher 3): the mobile field shows its check. */
val BetFormBinding2.inputEditText get() = mobileEditText

/*
 * The register form (RegisterActivity's NumberEntryFormBinding) as the dispatchers name it: RegisterBinding's
 * registerInput (ResultDispatcher 2) is the name field, ActivityRegisterBinding's input (DispatchHandler 4) the mobile.
 */
val NumberEntryFormBinding.registerInput get() = firstInput
val NumberEntryFormBinding.input get() = fourthInput
