/*
 * Stand-in for Google's Sign in with Google library (googleid, not served on Maven Central): only the
 * members the app calls. The sign-in service is not rebuilt; the stand-in CredentialManager builds the
 * credential of the device's Google account (see androidx/credentials/CredentialManager.kt), so these
 * classes only carry a credential's fields.
 */
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.Credential
import androidx.credentials.CredentialOption

class GetSignInWithGoogleOption private constructor(val serverClientId: String) :
    CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle()) {
    class Builder(private val serverClientId: String) {
        fun build(): GetSignInWithGoogleOption = GetSignInWithGoogleOption(serverClientId)
    }
}

class GoogleIdTokenCredential private constructor(val id: String, val idToken: String, data: Bundle) :
    Credential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data) {
    class Builder {
        private var id = ""
        private var idToken = ""

        fun setId(id: String): Builder = apply { this.id = id }

        fun setIdToken(idToken: String): Builder = apply { this.idToken = idToken }

        fun build(): GoogleIdTokenCredential =
            GoogleIdTokenCredential(id, idToken, Bundle().apply { putString(KEY_ID, id); putString(KEY_ID_TOKEN, idToken) })
    }

    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
        private const val KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"

        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val id = data.getString(KEY_ID)
            val idToken = data.getString(KEY_ID_TOKEN)
            if (id == null || idToken == null) throw GoogleIdTokenParsingException(IllegalArgumentException("missing id or token"))
            return GoogleIdTokenCredential(id, idToken, data)
        }
    }
}

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
