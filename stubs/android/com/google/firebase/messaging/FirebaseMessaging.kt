/*
 * Stand-in for Firebase Cloud Messaging (Google's push service cannot be had here): only the member the
 * app calls. As FCM gives each app install one registration token, this draws one the first time it is
 * asked and keeps it for the life of the process; the app stores it and sends it to its server.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val registrationToken: String by lazy { "standin-" + UUID.randomUUID().toString().replace("-", "") }

    /** This install's push token. */
    val token: Task<String> get() = Tasks.forResult(registrationToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic fun getInstance(): FirebaseMessaging = instance
    }
}
