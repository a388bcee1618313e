/*
 * Posts a privacy or delete-account click for kind 0 or 1. Any other kind starts a Firebase token
 * fetch, and FcmTokenListener handles its result.
 */
package app.handler2

import app.functions.ValueConsumer
import com.google.firebase.messaging.FirebaseMessaging

// kind selects which settings action this consumer performs
class FcmSubscribeConsumer(val target: SettingViewModel, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (this.kind) {
            0 -> this.target.privacyClicked.post(Unit)
            1 -> this.target.deleteAccountClicked.post(Unit)
            else -> FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this.target, 2))
        }
    }
}
