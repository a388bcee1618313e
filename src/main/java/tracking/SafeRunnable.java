/*
 * Runs a TrackingTask under CrashShieldHandler: it returns early if this wrapper or the
 * TrackingTask class is flagged as crashing, and hands any throwables to the handler.
 */
package tracking;

import crashshield.CrashShieldHandler;

public final class SafeRunnable implements Runnable {

    public final TrackingTask worker;

    public SafeRunnable(TrackingTask worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            TrackingTask worker = this.worker;
            if (CrashShieldHandler.isObjectCrashing(TrackingTask.class)) {
                return;
            }
            try {
                worker.execute();
            } catch (Throwable th) {
                // Errors from execute are attributed to the TrackingTask class; anything else in
                // the outer try is attributed to this wrapper.
                CrashShieldHandler.handleThrowable(th, TrackingTask.class);
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }
}
