/*
 * Stand-in for AndroidX Credential Manager (androidx.credentials, not served on Maven Central): only the
 * members the app calls. The Google sign-in service is not rebuilt: the device's Google account is the one
 * the setting -Dcredentials.google_account names ("<id> <name>", the id being the account's address).
 * For a Google ID-token request getCredential gives that account's credential, with an ID token made from
 * its id and name (an unsigned JWT: sub, email and name); without the setting it answers that the device
 * holds no account (NoCredentialException), as Credential Manager does, so the app's "no account" path runs.
 */
package androidx.credentials

import android.content.Context
import android.os.Bundle
import android.util.Base64
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = DeviceCredentialManager
    }
}

private object DeviceCredentialManager : CredentialManager {
    override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val account = System.getProperty("credentials.google_account")?.trim().orEmpty()
        if (account.isEmpty() || request.credentialOptions.none { it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL })
            throw NoCredentialException("No credentials available")
        val id = account.substringBefore(' ')
        val name = account.substringAfter(' ', id).trim()
        fun part(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val token = part(JSONObject().put("alg", "none").put("typ", "JWT")) + "." +
            part(JSONObject().put("sub", id).put("email", id).put("name", name)) + "."
        return GetCredentialResponse(GoogleIdTokenCredential.Builder().setId(id).setIdToken(token).build())
    }
}

abstract class CredentialOption(val type: String, val requestData: Bundle)

class GetCredentialRequest(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private val options = ArrayList<CredentialOption>()

        fun addCredentialOption(credentialOption: CredentialOption): Builder = apply { options.add(credentialOption) }

        fun build(): GetCredentialRequest = GetCredentialRequest(options.toList())
    }
}

open class Credential(val type: String, val data: Bundle)

class GetCredentialResponse(val credential: Credential)
