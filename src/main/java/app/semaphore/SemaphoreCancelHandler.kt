/*
 * On cancellation, ignores the cause and calls resumeWaiter(null) on the semaphore.
 */
package app.semaphore

class SemaphoreCancelHandler(
    private val semaphore: SemaphoreImpl,
    waiter: SemaphoreImpl.Waiter,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        semaphore.resumeWaiter(null)
    }
}
