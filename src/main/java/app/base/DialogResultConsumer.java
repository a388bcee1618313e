/*
 * Receives values for a BaseFragment and turns them into UI-thread work. In mode 0 each LoadState
 * is translated through the fragment's ordinal table into a case from 1 to 6. Cases 3 to 6 first
 * stop the pull-to-refresh spinner, and each case posts its task with runOnUiThread. In any other
 * mode the value is an Integer that is posted inside a TaskRunnable. Mode 0 posts nothing while
 * the fragment has no activity, and exceptions raised while posting are logged rather than
 * rethrown.
 */
package app.base;

import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;

import app.deposit.ui.DeferredTask;
import tasks.TaskRunnable;
import app.util.Logger2;
import app.functions.ValueConsumer;
import runner.IndexedRunnable;

public final class DialogResultConsumer implements ValueConsumer {
    /**
     * 0 selects LoadState handling; every other value selects the Integer branch.
     */
    public final int $state;
    public final BaseFragment owner;

    public DialogResultConsumer(BaseFragment baseFragment, int i) {
        this.$state = i;
        this.owner = baseFragment;
    }

    @Override // reactive.ValueConsumer
    public final void accept(Object obj) {
        switch (this.$state) {
            case 0:
                LoadState loadState = (LoadState) obj;
                // A null state maps to -1 and reaches the default, doing nothing; other states go
                // through the table, so case numbers follow that table, not the declaration order
                // of LoadState.
                switch (loadState == null ? -1 : BaseFragment.LoadStateMapping.loadStateOrdinals[loadState.ordinal()]) {
                    case 1:
                        try {
                            // getActivity is checked first because requireActivity throws for a
                            // fragment that is not attached; a detached fragment simply drops the
                            // update.
                            if (this.owner.getActivity() != null) {
                                this.owner.requireActivity().runOnUiThread(new IndexedRunnable(this.owner, 14));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            // Failures are logged with a null tag at level 7, and the value is
                            // otherwise dropped.
                            Logger2.log(null, null, 7, e.getMessage());
                            return;
                        }
                    case 2:
                        try {
                            if (this.owner.getActivity() != null) {
                                // Code 1 is DialogButtonRunnable's default branch: loading state
                                // with buttons disabled.
                                this.owner.requireActivity().runOnUiThread(new DialogButtonRunnable(this.owner, 1));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            Logger2.log(null, null, 7, e.getMessage());
                            return;
                        }
                    case 3: {
                        // The spinner is stopped on the calling thread, outside the try, before
                        // the state-specific task is posted.
                        LottieAnimatorSwipeRefreshLayout refreshLayout = this.owner.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            if (this.owner.getActivity() != null) {
                                this.owner.requireActivity().runOnUiThread(new IndexedRunnable(this.owner, 13));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            Logger2.log(null, null, 7, e.getMessage());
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
                                // Code 0 gives the success state, refreshed button text and
                                // enabled buttons; case 5 posts the same task.
                                this.owner.requireActivity().runOnUiThread(new DialogButtonRunnable(this.owner, 0));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            Logger2.log(null, null, 7, e.getMessage());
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
                                this.owner.requireActivity().runOnUiThread(new DialogButtonRunnable(this.owner, 0));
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
                                this.owner.requireActivity().runOnUiThread(new DeferredTask(this.owner, 11));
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
                // A non-Integer value throws ClassCastException here, and this branch has no try
                // block around it.
                Integer num = (Integer) obj;
                // A finishing activity drops the value without posting.
                if (this.owner.requireActivity().isFinishing()) {
                    return;
                }
                this.owner.requireActivity().runOnUiThread(new TaskRunnable(6, this.owner, num));
                return;
        }
    }
}
