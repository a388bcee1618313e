/*
 * UI-thread task for a BaseBottomSheetFragment chosen by the constructor integer. 0 sets the
 * success state, rewrites the action button text with an ApiResponseCallback and enables buttons.
 * Any other value tears down the busy display: it dismisses any progress dialog, stops the refresh
 * spinner, hides the progress view and enables buttons, without changing the state.
 */
package app.base;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;

import app.account.ApiResponseCallback;
import app.util.ButtonTextHelper;

public final class SheetButtonRunnable implements Runnable {
    /**
     * 0 is success; every other value takes the teardown branch.
     */
    public final int $state;
    public final BaseBottomSheetFragment owner;

    public SheetButtonRunnable(BaseBottomSheetFragment baseBottomSheetFragment, int i) {
        this.$state = i;
        this.owner = baseBottomSheetFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$state) {
            case 0:
                BaseBottomSheetFragment baseBottomSheetFragment = this.owner;
                baseBottomSheetFragment.setState(baseBottomSheetFragment.stateSuccess);
                MaterialButton materialButton = this.owner.actionButton;
                if (materialButton != null) {
                    ButtonTextHelper.applyText(materialButton, this.owner.buttonText(), new ApiResponseCallback(this.owner, 17));
                }
                this.owner.setButtonsEnabled(true);
                return;
            default:
                DialogFragment progressDialog = this.owner.progressDialog;
                if (progressDialog != null) {
                    // dismissAllowingStateLoss does not fail after state is saved; clearing the
                    // field stops a later run from dismissing the same dialog again.
                    progressDialog.dismissAllowingStateLoss();
                    this.owner.progressDialog = null;
                }
                LottieAnimatorSwipeRefreshLayout refreshLayout = this.owner.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                View view = this.owner.progressView;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                }
                this.owner.setButtonsEnabled(true);
                return;
        }
    }
}
