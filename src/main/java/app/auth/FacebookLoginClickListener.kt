package app.auth

import android.util.Log
import android.view.View
import app.graph.SdkConfig
import app.ui.binding.NumberEntryFormBinding
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import kotlin.random.asKotlinRandom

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
        if (AccessToken.b_2.b() != null) {
            com.facebook.login.m_2.a().g()
        }
        val loginManager = com.facebook.login.m_2.a()
        val listOfNotNull = listOf("email", "public_profile")
        com.facebook.login.m_2.j(listOfNotNull)
        val nonce = UUID.randomUUID().toString()
        // Code verifier of 43 to 128 characters from the unreserved set
        val random = SecureRandom().asKotlinRandom()
        // The length is drawn from 43 to 128 inclusive using a SecureRandom source. For example,
        // 43 picks from the 66-symbol set of letters, digits and four marks.
        val length = IntRange(43, 128).random(random)
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        val chars = ArrayList<Char>(length)
        for (i in 0 until length) {
            chars.add(allowedChars.random(random))
        }
        val codeVerifier = chars.joinToString("")
        // A UUID string never contains a space, and the verifier is built to meet the length and
        // character rules, so these checks hold for the values generated above.
        if ((nonce.isNotEmpty() && nonce.indexOf(' ') < 0) &&
            (codeVerifier.isNotEmpty() && codeVerifier.length >= 43 && codeVerifier.length <= 128 &&
                    Regex("^[-._~A-Za-z0-9]+$").matches(codeVerifier))
        ) {
            val permissions = if (listOfNotNull != null) HashSet(listOfNotNull) else HashSet()
            // openid is always requested on top of email and public_profile.
            permissions.add("openid")
            val unmodifiablePermissions = Collections.unmodifiableSet(permissions)
            Log.w(
                com.facebook.login.m_2.j,
                "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
            )
            // A fresh UUID is generated here for the request, separate from the nonce.
            val request2 = LoginClient.Request(
                loginManager.a,
                Collections.unmodifiableSet(if (unmodifiablePermissions != null) HashSet(unmodifiablePermissions) else HashSet()),
                loginManager.b,
                loginManager.d,
                SdkConfig.getApplicationId(),
                UUID.randomUUID().toString(),
                loginManager.g,
                nonce,
            )
            request2.f = AccessToken.b_2.c()
            request2.r = loginManager.e
            request2.s = loginManager.f
            request2.u = false
            request2.v = loginManager.h
            loginManager.i(
                com.facebook.login.m_2.b_2(activity),
                request2,
            )
            binding.footerSection.facebookButton.i(
                activity.disposables,
                FacebookLoginCallback(activity),
            )
        } else {
            throw IllegalArgumentException("Failed requirement.".toString())
        }
    }
}
