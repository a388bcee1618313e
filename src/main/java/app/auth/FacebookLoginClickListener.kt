package app.auth

import android.view.View
import app.ui.binding.NumberEntryFormBinding
import app.ui.binding.facebookButton
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.facebook.AccessToken
import com.facebook.login.LoginManager

/**
 * Starts a Facebook login for the email and public profile permissions and
 * registers [FacebookLoginCallback] on the footer's Facebook button.
 */
class FacebookLoginClickListener(
    val activity: RegisterActivity,
    val binding: NumberEntryFormBinding,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.facebookLoginSubject.emit(Unit)
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
        // The SDK's own logIn, whose internals were copied here (moved to auth/social/FacebookLoginGlue.kt).
        LoginManager.getInstance().logIn(activity, listOf("email", "public_profile"))
        binding.footerSection.facebookButton.registerCallback(
            activity.callbackManager,
            FacebookLoginCallback(activity),
        )
    }
}
