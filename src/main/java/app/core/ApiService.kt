package app.core

import java.security.MessageDigest

/**
 * Signs the fields of a request: the SHA-256 digest, in lowercase hex, of the values the caller
 * joins in the order the server expects. The server checks it against the same fields.
 */
class ApiService {
    fun sign(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
