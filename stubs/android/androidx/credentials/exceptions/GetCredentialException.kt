/*
 * Stand-in for AndroidX Credential Manager's exceptions (androidx.credentials, not served on Maven
 * Central): the two the app catches. See androidx/credentials/CredentialManager.kt.
 */
package androidx.credentials.exceptions

abstract class GetCredentialException(val type: String, val errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())

class NoCredentialException(errorMessage: CharSequence? = null) :
    GetCredentialException(TYPE_NO_CREDENTIAL, errorMessage) {
    companion object {
        const val TYPE_NO_CREDENTIAL = "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"
    }
}
