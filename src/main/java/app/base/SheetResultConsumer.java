/*
 * Receives values for a BaseBottomSheetFragment and posts UI-thread tasks for them. In mode 0 a
 * LoadState passes through the fragment's ordinal table to a case 1 to 6: 2 shows loading, 3 tears
 * down the progress display, 4 restores the default state, 5 shows success, 1 posts a DeferredTask
 * and 6 an IndexedRunnable. Cases 3 to 6 stop the spinner first. Any other mode posts its Integer
 * in a TaskRunnable. Nothing is posted without an attached activity, and exceptions from posting
 * are logged.
 */
package app.base;


import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;

import app.deposit.ui.DeferredTask;
import app.tasks.TaskRunnable;
import app.util.Logger2;
import app.functions.ValueConsumer;
import runner.IndexedRunnable;

public final class SheetResultConsumer implements ValueConsumer {
    /**
     * 0 selects LoadState handling; any other value selects the Integer branch.
     */
    public final int $state;
    public final BaseBottomSheetFragment owner;

    public SheetResultConsumer(BaseBottomSheetFragment baseBottomSheetFragment, int i) {
        this.$state = i;
        this.owner = baseBottomSheetFragment;
    }

    @Override // reactive.ValueConsumer
    public final void accept(Object obj) {
        switch (this.$state) {
            case 0:
                LoadState loadState = (LoadState) obj;
                // Null gives -1 and is ignored; other states take their case number from the
                // table, not from LoadState declaration order.
                switch (loadState == null ? -1 : BaseBottomSheetFragment.LoadStateMapping.loadStateOrdinals[loadState.ordinal()]) {
                    case 1:
                        try {
                            // requireActivity throws for a detached fragment, so getActivity is
                            // tested first and the update is dropped instead.
                            if (this.owner.getActivity() != null) {
                                this.owner.requireActivity().runOnUiThread(new DeferredTask(this.owner, 10));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            // Cases 1 to 4 log with this tag at level 6, cases 5 and 6 with a null
                            // tag at level 7.
                            Logger2.log("error from BaseDialogFragment :", null, 6, e.getMessage());
                            return;
                        }
                    case 2:
                        try {
                            if (this.owner.getActivity() != null) {
                                // SheetStateRunnable 0 shows the loading state and disables
                                // buttons.
                                this.owner.requireActivity().runOnUiThread(new SheetStateRunnable(this.owner, 0));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            Logger2.log("error from BaseDialogFragment :", null, 6, e.getMessage());
                            return;
                        }
                    case 3: {
                        // Stopped on the calling thread, before and outside the try.
                        LottieAnimatorSwipeRefreshLayout refreshLayout = this.owner.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            if (this.owner.getActivity() != null) {
                                // SheetButtonRunnable 1 dismisses the progress dialog, hides the
                                // progress view and enables buttons.
                                this.owner.requireActivity().runOnUiThread(new SheetButtonRunnable(this.owner, 1));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            Logger2.log("error from BaseDialogFragment :", null, 6, e.getMessage());
                            return;
                        }
                    }
                    case 4: {
                        LottieAnimatorSwipeRefreshLayout refreshLayout = this.owner.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            if (this.owner.getActivity() != null) {
                                // SheetStateRunnable 1 restores the default state with buttons
                                // enabled.
                                this.owner.requireActivity().runOnUiThread(new SheetStateRunnable(this.owner, 1));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            Logger2.log("error from BaseDialogFragment :", null, 6, e.getMessage());
                            return;
                        }
                    }
                    case 5: {
                        LottieAnimatorSwipeRefreshLayout refreshLayout = this.owner.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            if (this.owner.getActivity() != null) {
                                // SheetButtonRunnable 0 gives the success state and refreshed
                                // button text.
                                this.owner.requireActivity().runOnUiThread(new SheetButtonRunnable(this.owner, 0));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            Logger2.log(null, null, 7, e.getMessage());
                            return;
                        }
                    }
                    case 6: {
                        LottieAnimatorSwipeRefreshLayout refreshLayout = this.owner.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            if (this.owner.getActivity() != null) {
                                this.owner.requireActivity().runOnUiThread(new IndexedRunnable(this.owner, 6));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            Logger2.log(null, null, 7, e.getMessage());
                            return;
                        }
                    }
                    default:
                        return;
                }
            default:
                Integer num = (Integer) obj;
                // A missing or finishing activity drops the value; the null test runs first, so
                // requireActivity is not reached while detached.
                if (this.owner.getActivity() == null || this.owner.requireActivity().isFinishing()) {
                    return;
                }
                this.owner.requireActivity().runOnUiThread(new TaskRunnable(6, this.owner, num));
                return;
        }
    }
}
