/*
 * Suspend function object that ignores its scope and passes token, which must be non-null, to
 * requestGoogleCredential.
 */
package auth.social

import kotlinx.coroutines.CoroutineScope

class LoginFragmentCoroutine(val owner: SocialLoginFragment, val token: String?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.requestGoogleCredential(token!!)
    }

}
