/*
 * Handles clicks in two cases chosen by type: 0 starts a Facebook login from a login fragment, and
 * any other type posts a blog-category action for a list row. first and second carry the objects
 * each case needs and are cast per case, so they must match type.
 */
package auth.social

import android.content.Intent
import android.view.View
import app.base.BaseKoinViewHolder
import app.core.ActionType
import app.ui.holders.SimpleViewHolder
import app.ui.binding.BetFormBinding2 as FragmentLoginBinding
import app.ui.binding.facebookLoginButton
import app.ui.binding.socialLoginLayout
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.response.Category
import com.facebook.AccessToken
import com.facebook.login.LoginManager

class ClickAdapter(val type: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val loginFragment = this.first as SocialLoginFragment
                val binding = this.second as FragmentLoginBinding
                loginFragment.facebookClickSubject.onNext(Unit)
                // An existing token is logged out first, so the new login does not start on top of
                // a current session.
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }
                val loginManager = LoginManager.getInstance()
                val permissions = listOf("email", "public_profile")
                // The SDK's own logIn, whose internals were copied here (moved to auth/social/FacebookLoginGlue.kt).
                loginManager.logIn(loginFragment, permissions)
                // Results reach FacebookLoginCallback through the fragment's callbackManager,
                // which continues with the profile request.
                binding.socialLoginLayout.facebookLoginButton.registerCallback(
                    loginFragment.callbackManager,
                    FacebookLoginCallback(loginFragment)
                )
            }

            else -> {
                val holder: BaseKoinViewHolder = this.first as SimpleViewHolder
                // A null category is allowed; the extra is then put with a null key.
                val category = this.second as Category?
                val eventBus = holder.dataRepository
                val actionType = ActionType.BLOG_CATEGORY_ID
                val intent = Intent()
                intent.putExtra("STRING", category?.key)
                // The category key travels in the intent's STRING extra, alongside the
                // BLOG_CATEGORY_ID action type.
                eventBus.post(ActionEvent(actionType, intent))
            }
        }
    }
}
