/*
 * Retry callback for a BaseBottomSheetFragment; invoking it emits Unit on exactly one of three
 * events and returns Unit.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetRetryAction implements Function0 {
    public final boolean forceUpdate;
    public final BaseBottomSheetFragment owner;
    public final boolean showLoading;

    /**
     * Arguments come as showLoading, fragment, forceUpdate.
     */
    public SheetRetryAction(boolean z, BaseBottomSheetFragment baseBottomSheetFragment, boolean z2) {
        this.showLoading = z;
        this.owner = baseBottomSheetFragment;
        this.forceUpdate = z2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // showLoading outranks forceUpdate; with both false the plain retryEvent fires.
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
