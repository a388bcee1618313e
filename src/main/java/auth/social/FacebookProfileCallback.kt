/*
 * Turns the Graph "me" response into a SocialRegisterModel with provider "facebook" and an empty
 * second field, and emits it on socialRegisterSubject. Null JSON, an empty id or name, or a JSON
 * error ends in googleErrorSubject instead. accept separately opens ResetPasswordActivity.
 */
package auth.social

import android.content.Intent
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.evneren.my4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import app.util.Logger2
import app.functions.ValueConsumer
import org.json.JSONException
import org.json.JSONObject

class FacebookProfileCallback(val owner: SocialLoginFragment) : GraphRequest.GraphJSONObjectCallback, ValueConsumer<Any> {
    override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
        val errorSubject = owner.googleErrorSubject
        try {
            if (json != null) {
                // An absent key makes getString throw JSONException, which the catch below
                // handles.
                val id = json.getString("id")
                if (!id.isNullOrEmpty()) {
                    val name = json.getString("name")
                    if (!name.isNullOrEmpty()) {
                        Logger2.log("facebook id: ", null, 6, json.getString("id"))
                        owner.socialRegisterSubject.onNext(
                            SocialRegisterModel(
                                json.getString("id"),
                                "",
                                json.getString("name"),
                                "facebook"
                            )
                        )
                        // Returning here skips the error emission below, which every other path
                        // through the try reaches.
                        return
                    }
                }
            }
            errorSubject.onNext(Unit)
        } catch (exception: JSONException) {
            // Only the parse-failure path shows a message; the null-JSON and empty-field paths
            // emit the error without one.
            owner.showMessage(owner.getString(R.string.error_common))
            errorSubject.onNext(Unit)
        }
    }

    /**
     * The value is ignored; any emission opens the reset-password screen using the fragment's app
     * context.
     */
    override fun accept(value: Any) {
        owner.startActivity(
            Intent(
                owner.getAppContext(),
                ResetPasswordActivity::class.java
            )
        )
    }
}
