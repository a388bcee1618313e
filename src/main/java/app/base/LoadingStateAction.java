/*
 * Retry callback for a BaseActivity that, when invoked, emits Unit on exactly one of three events
 * and returns Unit.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingStateAction implements Function0<Unit> {
    public final boolean forceUpdate;
    public final BaseActivity owner;
    public final boolean showLoading;

    /**
     * Argument order is showLoading, activity, forceUpdate.
     */
    public LoadingStateAction(boolean z, BaseActivity baseActivity, boolean z2) {
        this.showLoading = z;
        this.owner = baseActivity;
        this.forceUpdate = z2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // showLoading takes priority: with both flags true only loadingRetryEvent fires, and with
        // both false the plain retryEvent fires.
        if (this.showLoading) {
            this.owner.loadingRetryEvent.emit(Unit.INSTANCE);
        } else if (this.forceUpdate) {
            this.owner.forceRetryEvent.emit(Unit.INSTANCE);
        } else {
            this.owner.retryEvent.emit(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
