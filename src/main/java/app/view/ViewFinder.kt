package app.view

/**
 * The verify screen's OTP request button, as the source of a request: passing it picks
 * ContactOtpHandler's request branch (the other constructor gives the mobile check).
 */
object ViewFinder {
    /** CyraDexConfirmationActivity names its bound views so (ViewFinder(activity, binding)): the same marker. */
    operator fun invoke(vararg views: Any?): ViewFinder = this
}
