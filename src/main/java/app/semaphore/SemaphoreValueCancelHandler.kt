/*
 * On cancellation, passes the stored value to the semaphore's resumeWaiter, ignoring the cause.
 */
package app.semaphore

class SemaphoreValueCancelHandler(
    private val semaphore: SemaphoreImpl,
    private val value: Any?,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        semaphore.resumeWaiter(value)
    }
}
