/*
 * One adapter answers date-picker, dialog, logout-dialog and value-consumer callbacks by casting a
 * stored target to the type each callback needs and forwarding to it. The mode matters only in
 * logoutSplash and skipLogout, where 1 selects a profile-fragment target and any other value a
 * splash-screen activity. A target of the wrong type makes the cast throw ClassCastException.
 */
package app.dispatch;

import com.evneren.my4d.manager.ActionEvent;
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity;
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity;

import kotlin.Unit;

import app.ui.binding.TwoPaneBinding;
import app.core.ActionType;
import app.core.AnalyticsTracker;
import util.DateFormatter;
import app.common.DatePickerDialogCallback;
import app.util.DialogCallback;
import app.common.LogoutDialogCallback;
import app.functions.ValueConsumer;

public final class ActionCallback implements DatePickerDialogCallback, DialogCallback, LogoutDialogCallback, ValueConsumer {
	// Selects which kind of target this callback serves.
	public final int mode;

	/**
	 * The no-argument constructor leaves this null, so it must be assigned before any callback
	 * runs.
	 */
	public Object target;

	public ActionCallback() {
		// 5 matches no case in either switch, so this instance always takes the default
		// splash-activity branch.
		this.mode = 5;
	}

	private final void clear() {
	}

	@Override
	public void setDateText(long j) {
		TwoPaneBinding twoPaneBinding = (TwoPaneBinding) this.target;
		// j is formatted with the pattern yyyy-MM-dd and written into the first input of the left
		// pane.
		twoPaneBinding.leftBinding.firstInput.setEditTextText(DateFormatter.formatDate(j, "yyyy-MM-dd"));
	}


	@Override
	public void accept(Object obj) {
		// The cast only checks the argument's type. Its value is never used, and every call sends
		// the same fixed resource id.
		Unit unit = (Unit) obj;
		((AnalyticsTracker) this.target).messageRelay.accept(2131820769);
	}

	@Override
	public void showErrorMessage(int i) {
		((CyraDexActivity) this.target).numberRelay.accept(i);
	}

	@Override
	public void showWarningMessage(int i) {
		((CyraDexActivity) this.target).indexRelay.accept(i);
	}

	@Override
	public void logoutSplash() {
		switch (this.mode) {
			case 1:
				((ProfileFragment) this.target).refreshRelay.accept(Unit.INSTANCE);
				break;
			case 2:
				CustomSplashScreenActivity customSplashScreenActivity = (CustomSplashScreenActivity) this.target;
				customSplashScreenActivity.getEventManager().post(new ActionEvent(ActionType.LOGOUT));
				break;
			default:
				CustomSplashScreenActivity splashScreenActivity = (CustomSplashScreenActivity) this.target;
				splashScreenActivity.getEventManager().post(new ActionEvent(ActionType.LOGOUT));
				break;
		}
	}

	@Override
	public void showInfoMessage(int i) {
		((CyraDexActivity) this.target).amountRelay.accept(i);
	}

	@Override
	public void skipLogout() {
		// Mode 1 ignores a skipped logout. Every other mode posts SKIP_LOGOUT the same way
		// logoutSplash posts LOGOUT.
		switch (this.mode) {
			case 1:
				break;
			case 2:
				CustomSplashScreenActivity customSplashScreenActivity = (CustomSplashScreenActivity) this.target;
				customSplashScreenActivity.getEventManager().post(new ActionEvent(ActionType.SKIP_LOGOUT));
				break;
			default:
				CustomSplashScreenActivity splashScreenActivity = (CustomSplashScreenActivity) this.target;
				splashScreenActivity.getEventManager().post(new ActionEvent(ActionType.SKIP_LOGOUT));
				break;
		}
	}

	public ActionCallback(Object binding, int mode) {
		this.mode = mode;
		this.target = binding;
	}
}
