package app.auth

import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity

/** Launch of [requestGoogleCredential] in a coroutineScope */
class MobileCodeCoroutine(
    val activity: RegisterActivity,
    val mobile: String?,
) {
    /**
     * The mobile value must be set before invoking; a null mobile throws NullPointerException.
     */
    suspend operator fun invoke() {
        activity.requestGoogleCredential(mobile!!)
    }

    companion object {
        /** Runs the Google sign-in of [activity] with [mobile] as the server client id. */
        @JvmStatic
        suspend fun mobileCodeCoroutine(activity: RegisterActivity, mobile: String?) = MobileCodeCoroutine(activity, mobile)()
    }
}
