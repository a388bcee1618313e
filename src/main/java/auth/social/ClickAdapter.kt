package auth.social

import android.content.Intent
import android.view.View
import app.base.BaseKoinViewHolder
import app.core.ActionType
import app.ui.holders.SimpleViewHolder
import binding.FragmentLoginBinding
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.response.Category
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.facebook.login.m_2
import facebook.FacebookSdk
import fragments.FragmentReference
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import kotlin.random.asKotlinRandom

/**
 * Type 0 starts a Facebook login; any other type posts a blog category event.
 */
class ClickAdapter(val type: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val loginFragment = this.first as SocialLoginFragment
                val binding = this.second as FragmentLoginBinding
                loginFragment.facebookClickSubject.onNext(Unit)
                // When a current access token exists, this call runs before the new login request
                // is built.
                if (AccessToken.b_2.b() != null) {
                    m_2.a().g()
                }
                val loginManager = m_2.a()
                val permissions = listOf("email", "public_profile")
                val fragmentReference = FragmentReference(loginFragment)
                m_2.j(permissions)
                val nonce = UUID.randomUUID().toString()

                // Code verifier of 43 to 128 characters, only validated here
                val random = SecureRandom().asKotlinRandom()
                val verifierLength = (43..128).random(random)
                // 26 + 26 + 10 + 4 = 66 allowed characters, the same set the regex below accepts.
                val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
                val verifierChars = ArrayList<Char>(verifierLength)
                for (i in 0 until verifierLength) {
                    verifierChars.add(allowedChars.random(random))
                }
                val codeVerifier = verifierChars.joinToString("")

                // A failed check makes require throw IllegalArgumentException out of onClick.
                val nonceValid = nonce.isNotEmpty() && nonce.indexOf(' ') < 0
                val codeVerifierValid = codeVerifier.isNotEmpty() &&
                    codeVerifier.length >= 43 && codeVerifier.length <= 128 &&
                    Regex("^[-._~A-Za-z0-9]+$").matches(codeVerifier)
                require(nonceValid && codeVerifierValid)

                val permissionSet = HashSet(permissions)
                // openid is added to email and public_profile, so three permissions are requested.
                permissionSet.add("openid")
                val requestedPermissions = Collections.unmodifiableSet(permissionSet)
                // The second UUID is separate from the nonce passed as the last argument.
                val request = LoginClient.Request(
                    loginManager.a,
                    Collections.unmodifiableSet(HashSet(requestedPermissions)),
                    loginManager.b,
                    loginManager.d,
                    FacebookSdk.getApplicationId(),
                    UUID.randomUUID().toString(),
                    loginManager.g,
                    nonce
                )
                request.f = AccessToken.b_2.c()
                request.r = loginManager.e
                request.s = loginManager.f
                request.u = false
                request.v = loginManager.h
                loginManager.i(m_2.d_2(fragmentReference), request)
                // The callback is registered on the button after login starts and receives the
                // login result.
                binding.socialLoginLayout.facebookLoginButton.registerCallback(
                    loginFragment.callbackManager,
                    FacebookLoginCallback(loginFragment)
                )
            }

            else -> {
                val holder: BaseKoinViewHolder = this.first as SimpleViewHolder
                val category = this.second as Category?
                val eventBus = holder.eventBus.value
                val actionType = ActionType.BLOG_CATEGORY_ID
                val intent = Intent()
                // A null category stores a null STRING extra rather than skipping the event.
                intent.putExtra("STRING", category?.key)
                eventBus.post(ActionEvent(actionType, intent))
            }
        }
    }
}
