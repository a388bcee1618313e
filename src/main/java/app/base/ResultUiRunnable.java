/*
 * UI-thread task for a BaseActivity chosen by the constructor integer: 0 stops the swipe refresh,
 * sets the success state, rewrites the action button text with a ResponseHandler3 and enables
 * buttons; any other value sets the loading state and disables buttons.
 */
package app.base;

import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;

import app.account.ResponseHandler3;
import app.util.ButtonTextHelper;

public final class ResultUiRunnable implements Runnable {
    public final int $state;
    public final BaseActivity owner;

    public ResultUiRunnable(BaseActivity baseActivity, int i) {
        this.$state = i;
        this.owner = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$state) {
            case 0:
                // The spinner is stopped here, inside the posted task, before the state changes.
                LottieAnimatorSwipeRefreshLayout refreshLayout = this.owner.swipeRefreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                BaseActivity baseActivity = this.owner;
                baseActivity.setState(baseActivity.stateSuccess);
                MaterialButton materialButton = this.owner.actionButton;
                if (materialButton != null) {
                    ButtonTextHelper.applyText(materialButton, this.owner.buttonText(), new ResponseHandler3(this.owner, 15));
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
