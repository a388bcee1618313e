/*
 * UI-thread task for a BaseDialogFragment whose action is chosen by the constructor integer: 0
 * shows the loading state with buttons disabled; any other value shows the success state, rewrites
 * the action button text with a ResultHandler and enables the buttons again.
 */
package app.base;

import com.google.android.material.button.MaterialButton;

import app.account.ResultHandler;
import app.util.ButtonTextHelper;

public final class ButtonRunnable implements Runnable {
    /**
     * Only 0 is tested; every other value takes the success branch.
     */
    public final int $state;
    public final BaseDialogFragment owner;

    public ButtonRunnable(BaseDialogFragment baseDialogFragment, int i) {
        this.$state = i;
        this.owner = baseDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$state) {
            case 0:
                this.owner.setState(this.owner.stateLoading);
                this.owner.setButtonsEnabled(false);
                return;
            default:
                BaseDialogFragment baseDialogFragment = this.owner;
                baseDialogFragment.setState(baseDialogFragment.stateSuccess);
                MaterialButton materialButton = baseDialogFragment.actionButton;
                // Without an action button only the text update is skipped; the state change and
                // button enabling still happen.
                if (materialButton != null) {
                    ButtonTextHelper.applyText(materialButton, baseDialogFragment.buttonText(), new ResultHandler(baseDialogFragment, 17));
                }
                baseDialogFragment.setButtonsEnabled(true);
                return;
        }
    }
}
