/*
 * Turns the Graph "me" response into a social registration for RegisterActivity, and separately
 * opens a web view screen for a BaseWebViewModel. onCompleted posts a SocialRegisterModel to
 * socialRegisterSubject when both id and name are present, and otherwise posts Unit to
 * addAccountSubject.
 */
package app.auth

import android.content.Intent
import com.evneren.my4d.R
import com.evneren.my4d.base.BaseWebViewActivity
import com.evneren.my4d.base.BaseWebViewModel
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import org.json.JSONObject
import app.functions.ValueConsumer
import kotlin.Unit

class FacebookProfileCallback(val activity: RegisterActivity) :
    ValueConsumer<Any?>,
    GraphRequest.GraphJSONObjectCallback {
    override fun accept(value: Any?) {
        // Any value other than a BaseWebViewModel fails this cast with ClassCastException.
        val model = value as BaseWebViewModel
        val intent = Intent(activity.activityContext(), BaseWebViewActivity::class.java)
        intent.putExtra("URL", model.url)
        intent.putExtra("TITLE_ID", model.titleId)
        activity.startActivity(intent)
    }

    override fun onCompleted(objects: JSONObject?, response: GraphResponse?) {
        try {
            // For {"id":"42","name":""} the name check fails, so Unit goes to addAccountSubject
            // with no message; a missing key instead makes getString throw, which the catch below
            // turns into a message plus the same post.
            if (
                objects != null &&
                !objects.getString("id").isNullOrEmpty() &&
                !objects.getString("name").isNullOrEmpty()
            )
                activity.socialRegisterSubject.post(
                    SocialRegisterModel(
                        objects.getString("id"),
                        "",
                        objects.getString("name"),
                        "facebook",
                    )
                )
            else activity.addAccountSubject.post(Unit)
        } catch (e: JSONException) {
            activity.showMessage(activity.getString(R.string.there_is_a_problem_please_try_again_later))
            activity.addAccountSubject.post(Unit)
        }
    }
}
