package app.di

import kotlin.coroutines.CoroutineContext

/**
 * Contravariant in T, so a Continuation2<Any> can stand in for a Continuation2<String>.
 */
interface Continuation2<in T> {
    /**
     * Coroutine context this continuation runs in.
     */
    public val context: CoroutineContext

    /**
     * Resumes the suspended coroutine with the given success or failure result.
     */
    public fun resumeWith(result: Result<T>)
}
