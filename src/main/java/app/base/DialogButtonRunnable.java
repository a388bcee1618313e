/*
 * UI-thread task for a BaseFragment with the codes the other way round from ButtonRunnable: 0
 * gives the success state, refreshed action button text and enabled buttons; any other value gives
 * the loading state with buttons disabled.
 */
package app.base;

import com.google.android.material.button.MaterialButton;

import app.account.ResultHandler;
import app.util.ButtonTextHelper;

public final class DialogButtonRunnable implements Runnable {
    /**
     * Here 0 means success, whereas in ButtonRunnable 0 means loading.
     */
    public final int $state;
    public final BaseFragment owner;

    public DialogButtonRunnable(BaseFragment baseFragment, int i) {
        this.$state = i;
        this.owner = baseFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$state) {
            case 0:
                BaseFragment baseFragment = this.owner;
                baseFragment.setState(baseFragment.stateSuccess);
                MaterialButton materialButton = this.owner.actionButton;
                if (materialButton != null) {
                    ButtonTextHelper.applyText(materialButton, this.owner.buttonText(), new ResultHandler(this.owner, 18));
                }
                this.owner.setButtonsEnabled(true);
                return;
            default:
                this.owner.setState(this.owner.stateLoading);
                this.owner.setButtonsEnabled(false);
                return;
        }
    }
}
