package auth.social

import android.os.Bundle
import com.evneren.my4d.R
import com.facebook.GraphRequest
import com.facebook.login.n_2
import facebook.LoginCallback
import facebook.FacebookException

class FacebookLoginCallback(val owner: SocialLoginFragment) : LoginCallback<n_2> {
    override fun onSuccess(result: n_2) {
        val accessToken = result.a
        val profileCallback = FacebookProfileCallback(owner)
        val request = GraphRequest.c_2.h(accessToken, profileCallback)
        val bundle = Bundle()
        // Only id and name are requested, the two fields FacebookProfileCallback reads.
        bundle.putString("fields", "id, name")
        request.d = bundle
        request.d()
    }

    /**
     * Cancel shows the generic error text, while onError shows the exception message. Both then
     * emit on googleErrorSubject.
     */
    override fun onCancel() {
        owner.showMessage(owner.getString(R.string.error_common))
        owner.googleErrorSubject.onNext(Unit);
    }

    override fun onError(exception: FacebookException) {
        val message = exception.message
        owner.showMessage(message)

        owner.googleErrorSubject.onNext(Unit);
    }
}
