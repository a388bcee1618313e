package app.auth

import android.os.Bundle
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.facebook.GraphRequest
import com.facebook.login.n_2
import j2.m_2
import j2.o_2
import kotlin.Unit

class FacebookLoginCallback(val activity: RegisterActivity) : m_2<n_2> {
    override fun b(result: n_2) {
        val request = GraphRequest.n.h(result.a, FacebookProfileCallback(activity))
        val parameters = Bundle()
        // Requests only id and name, the two fields FacebookProfileCallback reads.
        parameters.putString("fields", "id, name")
        // Parameters are assigned before the call below so the request carries them.
        request.d = parameters
        request.d()
    }

    /**
     * Cancel, error and profile failure all end by posting addAccountSubject.
     */
    override fun onCancel() {
        activity.showMessage(activity.getString(R.string.there_is_a_problem_please_try_again_later))
        activity.addAccountSubject.post(Unit)
    }

    override fun a(error: o_2) {
        activity.showMessage(error.message)
        activity.addAccountSubject.post(Unit)
    }
}
