/*
 * Stand-in for AndroidX Credential Manager (androidx.credentials, not served on Maven Central): only the
 * members the app calls. The Google sign-in service is not rebuilt: getCredential always answers that
 * the device holds no account (NoCredentialException), as Credential Manager does with no signed-in
 * Google account, so the app's own "no account" path runs.
 */
package androidx.credentials

import android.content.Context
import android.os.Bundle
import androidx.credentials.exceptions.NoCredentialException

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = NoAccountCredentialManager
    }
}

private object NoAccountCredentialManager : CredentialManager {
    override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse =
        throw NoCredentialException("No credentials available")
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
