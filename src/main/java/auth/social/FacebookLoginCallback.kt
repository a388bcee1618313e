/*
 * Receives the Facebook login result. On success it issues an asynchronous Graph "me" request for
 * id and name, which FacebookProfileCallback answers. On cancel or error it shows a message and
 * emits on googleErrorSubject.
 */
package auth.social

import android.os.Bundle
import com.evneren.my4d.R
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class FacebookLoginCallback(val owner: SocialLoginFragment) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val accessToken = result.accessToken
        val profileCallback = FacebookProfileCallback(owner)
        val request = GraphRequest.newMeRequest(accessToken, profileCallback)
        val bundle = Bundle()
        bundle.putString("fields", "id, name")
        request.parameters = bundle
        request.executeAsync()
    }

    override fun onCancel() {
        // Cancellation shows the generic error text, not a cancel-specific one.
        owner.showMessage(owner.getString(R.string.error_common))
        owner.googleErrorSubject.onNext(Unit);
    }

    override fun onError(exception: FacebookException) {
        // The exception message may be null and is passed to showMessage as is.
        val message = exception.message
        owner.showMessage(message)

        owner.googleErrorSubject.onNext(Unit);
    }
}
