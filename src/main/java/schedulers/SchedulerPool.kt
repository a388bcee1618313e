package schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's shared schedulers under the names the callers use. */
object SchedulerPool {
    /** Blocking work (network, files). */
    @JvmStatic val io: Scheduler get() = Schedulers.io()
    @JvmStatic val background: Scheduler get() = Schedulers.io()
    /** Timers and computation. */
    @JvmStatic val shared: Scheduler get() = Schedulers.computation()
}
