/*
 * UI-thread task that switches a BaseBottomSheetFragment between busy and idle: 0 sets the loading
 * state and disables buttons, and any other value restores the default state and enables them.
 */
package app.base;

public final class SheetStateRunnable implements Runnable {
    public final int $state;
    public final BaseBottomSheetFragment owner;

    public SheetStateRunnable(BaseBottomSheetFragment baseBottomSheetFragment, int i) {
        this.$state = i;
        this.owner = baseBottomSheetFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$state) {
            case 0:
                this.owner.setState(this.owner.stateLoading);
                this.owner.setButtonsEnabled(false);
                return;
            default:
                this.owner.setState(this.owner.stateDefault);
                this.owner.setButtonsEnabled(true);
                return;
        }
    }
}
