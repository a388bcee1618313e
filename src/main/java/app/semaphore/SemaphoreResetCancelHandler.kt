/*
 * On cancellation, clears the semaphore's onResetWaiterCancellation slot, then calls
 * resumeWaiter(null) on it.
 */
package app.semaphore

class SemaphoreResetCancelHandler(
    private val semaphore: SemaphoreImpl,
    waiter: SemaphoreImpl.Waiter,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        SemaphoreImpl.onResetWaiterCancellation.set(semaphore, null)
        semaphore.resumeWaiter(null)
    }
}
