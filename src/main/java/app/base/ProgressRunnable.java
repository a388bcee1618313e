/*
 * UI-thread task that ends a BaseDialogFragment's busy display, chosen by the constructor integer:
 * 0 dismisses any progress dialog, stops the refresh spinner, hides the progress view and
 * re-enables buttons; any other value restores the default state with buttons enabled.
 */
package app.base;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;

public final class ProgressRunnable implements Runnable {
    public final int $state;
    public final BaseDialogFragment owner;

    public ProgressRunnable(BaseDialogFragment baseDialogFragment, int i) {
        this.$state = i;
        this.owner = baseDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$state) {
            case 0:
                DialogFragment progressDialog = this.owner.progressDialog;
                if (progressDialog != null) {
                    // dismissAllowingStateLoss does not throw after the fragment state is saved;
                    // nulling the field makes a repeated run skip the dialog.
                    progressDialog.dismissAllowingStateLoss();
                    this.owner.progressDialog = null;
                }
                LottieAnimatorSwipeRefreshLayout refreshLayout = this.owner.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                View view = this.owner.progressView;
                if (view != null) {
                    // 8 is View.GONE, so the view also gives up its layout space.
                    view.setVisibility(8);
                }
                this.owner.setButtonsEnabled(true);
                return;
            default:
                this.owner.setState(this.owner.stateDefault);
                this.owner.setButtonsEnabled(true);
                return;
        }
    }
}
