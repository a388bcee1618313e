package app.validation

/**
 * The password format the register form checks before it sends (message 2131821008): at least six
 * characters, as the server requires of a new password.
 */
fun String.isMobileNumber(): Boolean = length >= 6
