/*
 * Handles the outcome of a Facebook login for RegisterActivity: success starts an asynchronous
 * Graph "me" request answered by FacebookProfileCallback, while cancel or error shows a message
 * and posts Unit to addAccountSubject.
 */
package app.auth

import android.os.Bundle
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.facebook.GraphRequest
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import kotlin.Unit

class FacebookLoginCallback(val activity: RegisterActivity) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val request = GraphRequest.newMeRequest(result.accessToken, FacebookProfileCallback(activity))
        val parameters = Bundle()
        // Only id and name are requested, the two fields FacebookProfileCallback reads from the
        // response.
        parameters.putString("fields", "id, name")
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onCancel() {
        activity.showMessage(activity.getString(R.string.there_is_a_problem_please_try_again_later))
        activity.addAccountSubject.post(Unit)
    }

    override fun onError(error: FacebookException) {
        activity.showMessage(error.message)
        activity.addAccountSubject.post(Unit)
    }
}
